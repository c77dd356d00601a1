/*
 * Shows a shop screen with two lists: subscription plans in a horizontal row and minute packs in a
 * two-column grid, both fed from the mutable lists `plansList` and `packsList`. `onViewCreated`
 * fills those lists with fixed entries, hands them to the adapters, and then starts two
 * collectors. The product-details collector rebuilds the pack list and may swap in a discounted
 * gold plan with a countdown. The consumed-purchase collector credits minutes for each bought
 * pack. Tapping a plan opens `PremiumActivity`, and tapping a pack either plays a rewarded ad or
 * starts a purchase flow.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.billingclient.api.ProductDetails
import com.zenberio.utils.getPrice
import com.zenberio.utils.isEligibleForDiscount
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.ShopAdapter
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.FragmentShopBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Pack
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Plan
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.PremiumActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.DiscountTimer
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

class ShopFragment : BaseFragment() {

    /**
     * Drives the countdown on the discounted gold plan. Each run of `configurePrices` that applies
     * the discount cancels the old timer before making a new one, and `onDestroy` cancels it too.
     */
    var timer: DiscountTimer? = null

    /**
     * Created by inflation through the delegate; `onCreateView` only returns its root.
     */
    private val binding by viewBinding<FragmentShopBinding>(CreateMethod.INFLATE)

    /**
     * Only `Plan` items react to a tap; the plan's `level` goes to `PremiumActivity` as the "pos"
     * extra.
     */
    val plansAdapter = ShopAdapter { item ->
        if (item is Plan) {
            startActivity(
                Intent(requireActivity(), PremiumActivity::class.java).putExtra(
                    "pos",
                    item.level
                )
            )
        }
    }

    /**
     * A `REWARD_AD` pack plays a rewarded ad, and any other pack starts a purchase flow with its
     * `baseSku` passed as both arguments.
     */
    val packsAdapter = ShopAdapter { item ->
        if (item is Pack) {
            if (item.product == PRODUCT.REWARD_AD) {
                lifecycleScope.launch {
                    ad.displayReward(requireActivity()) { complete ->
                        if (complete) {
                            // Turning the flag off stops `setupPackPrices` from adding the ad
                            // offer again on later emissions. The 3 minutes credited here equal
                            // 180,000 ms, and the offer is then removed from the visible list.
                            Prefs(requireContext()).isRewardAllowed = false
                            minutesRepo.addExtraMillis(TimeUnit.MINUTES.toMillis(3))
                            packsList.removeIf { (it as Pack).adOffer == true }
                            updateList()
                        }
                    }
                }
            } else
                zenbeRio.launchPurchaseFlow(
                    requireActivity(),
                    item.product.baseSku,
                    item.product.baseSku
                )
        }
    }

    /**
     * Both lists are typed `Any`, but every reader casts elements to `Plan` or `Pack`, so each
     * list must hold only its own type.
     */
    val plansList = mutableListOf<Any>()
    val packsList = mutableListOf<Any>()

    /**
     * Pushes the current `packsList` to the grid adapter after an in-place edit.
     */
    private fun updateList(){
        packsAdapter.updateList(packsList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Plans go in the order platinum, gold, silver; the discount path in `configurePrices`
        // later removes gold and reinserts a discounted gold plan at index 0.
        plansList += Plan(
            title = R.string.unlock_unlimited_access_with_platinum_plan,
            R.drawable.img_status_platinum,
            listOf(
                getString(R.string.platinum_feature_1),
                getString(R.string.unlimited_minutes),
                getString(R.string.dark_mode)
            ),
            Color.parseColor("#F99DA2")
        )
        plansList += Plan(
            title = R.string.unlock_gold_access,
            R.drawable.img_status_gold,
            listOf(
                getString(R.string.platinum_feature_1),
                getString(R.string._60_minutes)
            ),
            Color.parseColor("#9E8CE0")
        )
        plansList += Plan(
            title = R.string.unlock_silver_access,
            R.drawable.img_status_silver,
            listOf(
                getString(R.string.silver_feature_1),
                getString(R.string._30_minutes)
            ),
            Color.parseColor("#86BEFF")
        )
        // These fixed price texts and minute amounts (15, 30, 50, 100) are shown until
        // `setupPackPrices` rebuilds the list from product details.
        packsList += Pack(
            PRODUCT.SMALL_PACK, "0,99$", 15,
            R.drawable.img_one_minute, isBestValue = false
        )
        packsList += Pack(
            PRODUCT.MEDIUM_PACK, "2,49$", 30,
            R.drawable.img_two_minute, isBestValue = false
        )

        packsList += Pack(
            PRODUCT.LARGE_PACK, "3,99$", 50,
            R.drawable.img_three_minute, isBestValue = true
        )
        packsList += Pack(
            PRODUCT.EXTRA_LARGE_PACK, "6,99$", 100,
            R.drawable.img_four_minute, isBestValue = false
        )
        // The lists are handed to the adapters here, before `setupRecycler` attaches the adapters
        // to their views.
        composePlans()
        lifecycleScope.launch {
            // Every emission re-runs both steps, so the discount check and the full pack list are
            // redone each time product details change.
            zenbeRio.productWithProductDetails.collect { it ->
                Log.e("PREMIUM_BASIC", "Price received 2")
                configurePrices(it)
                setupPackPrices(it)
            }
        }
        lifecycleScope.launch {
            // The value current when the shop opens was credited already, so only later ones count.
            zenbeRio.purchasesConsume.drop(1).collect {
                Log.e("PREMIUM_BASIC", "PurchaseConsume=" + it)
                // Skips emissions with a blank SKU or a non-positive count; the first value is
                // treated as a SKU and the second as a quantity.
                if (it.first.isNotBlank() && it.second > 0) {
                    val packValue =
                        packsList.firstOrNull { pack -> (pack as Pack).product == PRODUCT.fromSKU(it.first) } as Pack

                    Log.e("info", "packValue=" + packValue)
                    // Multiplies the pack's minute amount by the quantity, then converts to
                    // milliseconds. For example, a 30-minute pack bought twice gives 60 minutes,
                    // which is 3,600,000 ms.
                    val minutesToAdd = TimeUnit.MINUTES.toMillis((packValue.amount * it.second).toLong())

                    Log.e("Info", "minutes to add=" + minutesToAdd)
                    minutesRepo.addExtraMillis(minutesToAdd)
                    // The toast runs in its own coroutine on the fragment's lifecycle scope.
                    lifecycleScope.launch {
                        Toast.makeText(requireContext(), getString(R.string.minutes_added), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        setupRecycler()
        setupMinutes()
        // The back image pops this screen off the navigation back stack.
        binding.imageView3.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupRecycler() {
        binding.recyclerMinutes.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerPlans.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerMinutes.adapter = packsAdapter
        binding.recyclerPlans.adapter = plansAdapter
    }

    private fun composePlans() {
        plansAdapter.updateList(plansList)
        packsAdapter.updateList(packsList)
    }

    /**
     * Runs on the main thread because it edits `plansList`, the adapter and the timer. Nothing
     * happens unless a discount applies.
     */
    private suspend fun configurePrices(productDetails: Map<String, ProductDetails>) {
        withContext(Dispatchers.Main) {
            val monthlyBase =
                productDetails[PRODUCT.GOLD_MONTHLY.baseSku]
            val annualBase =
                productDetails[PRODUCT.GOLD_ANNUAL.baseSku]
            // Premium users never see the discount; for everyone else the stored preference
            // decides, and then the product's offer must also be eligible.
            val discountMonthly = if (zenbeRio.isPremium()) false
            else Prefs(requireContext()).isUserEligibleForDiscount()

            Log.e("info", "Business logic:" + discountMonthly)

            val goldMonthly =
                discountMonthly == true && monthlyBase.isEligibleForDiscount(
                    PRODUCT.GOLD_MONTHLY.baseSku,
                    PRODUCT.GOLD_MONTHLY_DISCOUNTED.offerId!!
                )

            val goldAnnual =
                discountMonthly == true && annualBase.isEligibleForDiscount(
                    PRODUCT.GOLD_MONTHLY.baseSku,
                    PRODUCT.GOLD_ANNUAL_DISCOUNTED.offerId!!
                )

            // The discount applies if either the monthly check or the annual check passes.
            val discountApplies = goldMonthly ||
                    goldAnnual
            if (discountApplies) {
                // Replace the regular gold plan with the discounted one at the top
                plansList.removeIf { (it as Plan).level == R.drawable.img_status_gold }
                val goldFeatures = listOf(
                    getString(R.string.platinum_feature_1),
                    getString(R.string._60_minutes)
                )
                plansList.add(
                    0, Plan(
                        R.string._50_discount_gold, R.drawable.img_status_gold, goldFeatures,
                        Color.parseColor("#9E8CE0")
                    )
                )
                plansAdapter.updateList(plansList)
                timer?.cancel()
                // The countdown resumes from the remaining time saved in preferences, not from a
                // fixed length.
                val currentTime = Prefs(requireContext()).timeLeft
                timer =
                    DiscountTimer(currentTime, onTickD = { millis ->
                        if (isAdded && view != null) {
                            // The time is split into hours and the minutes and seconds left within
                            // them. For example, 3,723,000 ms gives 1 hour, 2 minutes and 3
                            // seconds, formatted as "01:02:03".
                            val hours = TimeUnit.MILLISECONDS.toHours(millis)
                            val minutes =
                                TimeUnit.MILLISECONDS.toMinutes(millis) % 60
                            val seconds =
                                TimeUnit.MILLISECONDS.toSeconds(millis) % 60
                            val timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                            (plansList[0] as? Plan)?.timer = timeString
                            // Only position 0 is refreshed, since that is where the discounted
                            // plan was inserted.
                            plansAdapter.notifyItemChanged(0, Unit)
                        }
                    }, onFinishD = {})
                timer?.start()
            }
        }
    }

    /**
     * Runs on the main thread and rebuilds the pack list from scratch each time it is called.
     * `getPrice` receives a fallback price text, used when the product details give no price.
     */
    private suspend fun setupPackPrices(productDetails: Map<String, ProductDetails>) {
        withContext(Dispatchers.Main) {
            val sm = productDetails[PRODUCT.SMALL_PACK.baseSku]
            val md = productDetails[PRODUCT.MEDIUM_PACK.baseSku]
            val lg = productDetails[PRODUCT.LARGE_PACK.baseSku]
            val el = productDetails[PRODUCT.EXTRA_LARGE_PACK.baseSku]

            // Clearing first keeps repeated emissions from adding duplicate packs.
            packsList.clear()
            packsList += Pack(
                PRODUCT.SMALL_PACK, sm.getPrice(PRODUCT.SMALL_PACK.baseSku, "base", "0.99$"),
                15, R.drawable.img_one_minute, isBestValue = false
            )
            packsList += Pack(
                PRODUCT.MEDIUM_PACK, md.getPrice(PRODUCT.MEDIUM_PACK.baseSku, "base", "2.49$"),
                30, R.drawable.img_two_minute, isBestValue = false
            )
            packsList += Pack(
                PRODUCT.LARGE_PACK, lg.getPrice(PRODUCT.LARGE_PACK.baseSku, "base", "3.99$"),
                50,
                R.drawable.img_three_minute, isBestValue = true
            )
            packsList += Pack(
                PRODUCT.EXTRA_LARGE_PACK,
                el.getPrice(PRODUCT.EXTRA_LARGE_PACK.baseSku, "base", "6.99$"),
                100, R.drawable.img_four_minute, isBestValue = false
            )

            // The 3-minute ad offer goes at the top of the grid only while preferences still allow
            // a reward.
            if (Prefs(requireContext()).isRewardAllowed)
                packsList.add(0, Pack(PRODUCT.REWARD_AD,
                    requireActivity().getString(R.string.ad_offer),
                    3, R.drawable.img_one_minute, isBestValue = false, adOffer = true))
            packsAdapter.updateList(packsList)
        }
    }

    private fun setupMinutes() {
        lifecycleScope.launch {
            // Observing with `viewLifecycleOwner` ties the minutes counter to the view's lifetime,
            // not the fragment's.
            minutesRepo.getMinutesAmount().observe(viewLifecycleOwner) {
                binding.coins.text = it.toString()
            }
        }
    }

    /**
     * Cancelling here stops the countdown after the fragment is destroyed; any exception from
     * `cancel` is caught and only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            timer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
