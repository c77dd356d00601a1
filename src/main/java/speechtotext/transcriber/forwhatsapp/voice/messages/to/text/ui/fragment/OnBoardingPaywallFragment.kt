/*
 * Shows the onboarding paywall: two coroutines collect from zenbeRio, one filling the price text
 * from product details and one restarting the app once a new purchase is acknowledged. setPrice
 * stores the gold-monthly ProductDetails in prodDetails, and the Continue handler reads that same
 * field to choose between the trial offer and the plain monthly plan before launching the purchase
 * flow. The "maybe later" link fades in after a delay and navigates straight to the home screen.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenberio.utils.getPrice
import com.zenberio.utils.isEligibleForTrial
import com.zenberio.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.FragmentOnBoardingPaywallBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

class OnBoardingPaywallFragment : BaseFragment() {

    private val binding: FragmentOnBoardingPaywallBinding by viewBinding(
        CreateMethod.INFLATE
    )
    private val args: OnBoardingFragmentArgs by navArgs()
    /**
     * Null until the first price map arrives in setPrice; Continue reads whatever value is current
     * when it is tapped.
     */
    var prodDetails: ProductDetails? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in lifecycleScope, so it lasts until the fragment's lifecycle is
        // destroyed, not only the view's.
        lifecycleScope.launch {
            zenbeRio.isNewPurchaseAcknowledged.collect {
                // Only a true emission triggers logging and the restart; false values are ignored.
                if (it) {
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    val bundle = bundleOf()
                    mFirebaseAnalytics.logEvent("purchase_ackn_onboard", bundle)
                    completePurchase()
                }
            }
        }
        lifecycleScope.launch {
            zenbeRio.productWithProductDetails.collect {
                Log.e("PREMIUM_BASIC", "Price received")
                setPrice(it)
            }
        }



        animateTextViewAlpha(binding.maybeLater)
        binding.maybeLater.setOnClickListener {
            val navDirArgs =
                OnBoardingPaywallFragmentDirections.actionOnBoardingPaywallFragmentToHomeFragment()
            findNavController().navigate(navDirArgs)
        }

        binding.btnContinue.setOnClickListener {
            // Uses the trial product when isEligibleForTrial reports eligibility for the monthly
            // base plan and trial offer, otherwise the plain monthly product.
            val needToPurchase = when {
                prodDetails.isEligibleForTrial(
                    PRODUCT.GOLD_MONTHLY.baseSku,
                    PRODUCT.GOLD_MONTHLY_TRIAL.offerId!!
                ) -> PRODUCT.GOLD_MONTHLY_TRIAL

                else -> PRODUCT.GOLD_MONTHLY
            }
            Log.e("Info", "PURCHASE=$needToPurchase")

            // The base SKU is always the gold monthly one; only the second SKU and the offer id
            // change with the choice above.
            zenbeRio.launchPurchaseFlow(
                requireActivity(),
                PRODUCT.GOLD_MONTHLY.baseSku,
                needToPurchase.baseSku, needToPurchase.offerId
            )

        }


    }

    /**
     * Runs on Main because it writes prodDetails and the view, while the map can arrive from any
     * dispatcher.
     */
    private suspend fun setPrice(map: Map<String, ProductDetails>) {
        withContext(Dispatchers.Main) {
            // Yields null when the map has no entry for the monthly base SKU.
            prodDetails = map[PRODUCT.GOLD_MONTHLY.baseSku]
            log(
                "Is eligible for trial = ${
                    prodDetails.isEligibleForTrial(
                        PRODUCT.GOLD_MONTHLY.baseSku,
                        PRODUCT.GOLD_MONTHLY_TRIAL.offerId!!
                    )
                }"
            )

            // Both branches format the same string from the same getPrice call and also save that
            // price to Prefs as monthlyPlatinumPrice.
            if (prodDetails.isEligibleForTrial(
                    PRODUCT.GOLD_MONTHLY.baseSku,
                    PRODUCT.GOLD_MONTHLY_TRIAL.offerId!!
                )
            ) {
                binding.priceText.text = String.format(
                    requireActivity().getString(R.string.paywall_onboard_price_and_cond),
                    prodDetails.getPrice(
                        PRODUCT.GOLD_MONTHLY.baseSku,
                        PRODUCT.GOLD_MONTHLY_TRIAL.offerId!!,
                        "4.99$"
                    ).also {
                        Prefs(requireContext()).monthlyPlatinumPrice = it
                    },
                )
            } else {
                binding.priceText.text = String.format(
                    requireActivity().getString(R.string.paywall_onboard_price_and_cond),
                    prodDetails.getPrice(
                        PRODUCT.GOLD_MONTHLY.baseSku,
                        PRODUCT.GOLD_MONTHLY_TRIAL.offerId!!,
                        "4.99$"
                    ).also {
                        Prefs(requireContext()).monthlyPlatinumPrice = it
                    },
                )
            }

        }
    }

    /**
     * Hides the view at once, then fades it to full opacity over 1000 ms after a 2000 ms delay, so
     * it is fully visible about 3 s after the call.
     */
    fun animateTextViewAlpha(textView: TextView) {
        textView.alpha = 0.0f

        val alphaAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, 0.0f, 1.0f)
        alphaAnimator.startDelay = 2000
        alphaAnimator.duration = 1000

        alphaAnimator.start()
    }

    /**
     * The toast is shown on Main, then the delay keeps the process alive for 3 s so the message
     * can appear before the restart.
     */
    private suspend fun completePurchase() {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                requireContext(),
                getString(R.string.thank_you_for_purchase_restarting_app_to_apply),
                Toast.LENGTH_SHORT
            ).show()
        }
        Log.e("Info", "IsPrem:${zenbeRio.isPremium()}")
        delay(3000)
        val context: Context = requireActivity()
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(requireActivity().packageName)
        // Throws if the package has no launch intent.
        val componentName = intent!!.component
        // makeRestartActivityTask builds an intent that clears the task and starts the launcher
        // activity as its new root.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        // Restart the app so the purchase takes effect
        startActivity(mainIntent)
        // Ends the process right after starting the new task, so the app is created again from
        // scratch.
        Runtime.getRuntime().exit(0)
    }
}
