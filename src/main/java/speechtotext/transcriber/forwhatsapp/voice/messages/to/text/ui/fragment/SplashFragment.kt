/*
 * Acts as the launch screen. Each time it resumes, it waits for App.instance.adInitJob, then
 * passes a callback to ad.showLaunchInter that routes once to home or onboarding based on the
 * onBoarded flag in Prefs. Checks on isAdded and the current destination stop late callbacks or
 * repeated resumes from navigating twice.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.App
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.MainActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.FragmentSplashBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.logevpro

class SplashFragment : BaseFragment() {
    private val binding: FragmentSplashBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * The registered lambda is evaluated later, so it reads the destination at that moment, not
     * while the view is being created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //Condition to show open ad manually
        ad.addOpenAdCondition {
            // The open ad is allowed only while the host is MainActivity and splash is the current
            // destination.
            (requireActivity() as? MainActivity)?.navController?.currentDestination?.id == R.id.splashFragment
        }

        return binding.root
    }

    /**
     * This runs on every resume, so launch can start more than once; the destination checks in
     * launch and navigateNext let only the first navigation through.
     */
    override fun onResume() {
        super.onResume()
        showLaunchInter()
    }

    private fun showLaunchInter() {
        lifecycleScope.launch {
            // adInitJob is nullable; when it is null the join is skipped and launch runs at once.
            App.instance.adInitJob?.join()
            launch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logevpro("splash")
    }

    private suspend fun launch() {
        withContext(Dispatchers.Main) {
            //showing ad interstitial...
            ad.showLaunchInter(requireActivity()) {
                // The callback may arrive after the fragment is detached, when findNavController
                // would throw IllegalStateException, or after navigation has already left splash.
                if (isAdded && findNavController().currentDestination?.id == R.id.splashFragment) {
                    navigateNext()
                }
            }
        }
    }

    internal fun navigateNext() {
        if (isAdded && findNavController().currentDestination?.id == R.id.splashFragment) {
            // The flag is set as onboarding starts, not when it finishes, so the onboarding route
            // is taken only while onBoarded still reads false.
            if (Prefs(requireContext()).onBoarded) {
                logevpro("launched_home")
                findNavController().navigate(R.id.action_splashFragment_to_homeFragment)
            } else {
                logevpro("launched_onboard")
                Prefs(requireContext()).onBoarded = true
                findNavController().navigate(R.id.action_splashFragment_to_onBoardingFragment)
            }
        }
    }
}
