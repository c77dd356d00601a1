/*
 * Shows one of three onboarding pages, picked by the pos navigation argument. On Continue it
 * either opens a fresh copy of itself with the next pos or, after the last page, leaves for home
 * or the paywall depending on zenbeRio.isPremium().
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.FragmentOnBoardingBinding
import uads.android.settings.NativeAdVersions

class OnBoardingFragment : BaseFragment() {

    /**
     * The delegate inflates the binding itself, so onCreateView ignores its inflater and container
     * and only returns the root.
     */
    private val binding: FragmentOnBoardingBinding by viewBinding(CreateMethod.INFLATE)
    private val args: OnBoardingFragmentArgs by navArgs()


    /**
     * Each Triple holds an image drawable, a title string and a description string, indexed by
     * args.pos. Index 2 is the last page, which is why btnContinue compares pos with 2.
     */
    private val pages = mutableListOf(

        Triple(
            R.drawable.img_onboard_first,
            R.string.welcome_to_wavo,
            R.string.transcribe_voice_messages
        ),

        Triple(R.drawable.img_onboard_second, R.string.support_99, R.string.transcribe_messages),

        Triple(R.drawable.img_onboard_third, R.string.ai_powered_trans, R.string.transcribe_with_ai)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            ad.showNativeAd(
                requireActivity() as AppCompatActivity,
                binding.nativeAdHolder,
                NativeAdVersions.BIG_ONE
            )
        }
        // A pos outside 0..2 makes pages[...] throw IndexOutOfBoundsException, which is caught and
        // printed, leaving the layout's default title, description and image.
        try {
            binding.title.setText(pages[args.pos].second)
            binding.description.setText(pages[args.pos].third)
            Glide.with(requireActivity()).load(pages[args.pos].first).into(binding.img)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.btnContinue.setOnClickListener {
            // For example, pos 0 opens a new copy with pos 1, pos 1 opens pos 2, and pos 2 falls
            // through to the else branch.
            if (args.pos < 2) {
                findNavController().navigate(
                    OnBoardingFragmentDirections.actionOnBoardingFragmentSelf().setPos(args.pos + 1)
                )
            }
            else {
                // After the first navigate the current destination changes, so a repeated tap on
                // the last page does not navigate a second time.
                if (findNavController().currentDestination?.id == R.id.onBoardingFragment) {
                    if (zenbeRio.isPremium())
                        findNavController().navigate(OnBoardingFragmentDirections.actionOnBoardingFragmentToHomeFragment())
                    else findNavController().navigate(OnBoardingFragmentDirections.actionOnBoardingFragmentToOnBoardingPaywallFragment())
                }
            }
        }
    }

}
