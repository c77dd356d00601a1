/*
 * Shows a paywall where the user swipes between three subscription tiers, picks monthly or annual
 * billing, and buys, restores or writes for support. The pager's page callback sets selectedLevel,
 * the two period cards set selectedIsAnnual, and updateCards redraws both from levelPriceMap.
 * Product details arriving from zenbeRio rewrite levelPriceMap and the two gold discount flags,
 * which the purchase button later reads to pick the exact product. A purchase or restore confirmed
 * through zenbeRio ends in completePurchase, which relaunches the app in a new task and ends the
 * process.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenberio.utils.DiscountedProduct
import com.zenberio.utils.getPrice
import com.zenberio.utils.getPricingOnDiscount
import com.zenberio.utils.isEligibleForDiscount

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.adapter.PaywallAdapter
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ActivityPremiumBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.PeriodPrice
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.PriceData
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.HorizontalMarginItemDecoration
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.setDiscountedPrice
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.then

class PremiumActivity : BaseActivity() {

    /**
     * Set by configurePrices; when true, the purchase button swaps the gold product for its
     * discounted variant. Both stay false until product details arrive.
     */
    var eligibleForDiscountedGold = false
    var eligibleForDiscountedGoldAnnual = false

    private val binding: ActivityPremiumBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Tier shown in the pager, always one of the three monthly entries in levels because
     * onPageSelected indexes that list. The annual variant is chosen only at purchase time, from
     * selectedIsAnnual.
     */
    private var selectedLevel: PRODUCT = PRODUCT.SILVER_MONTHLY
    private var selectedIsAnnual = true

    /**
     * Prices shown before store details arrive, keyed by tier, with the monthly constant standing
     * for the whole tier. configurePrices replaces every entry, and updateCards relies on all
     * three keys being present for its non-null assertion.
     */
    val levelPriceMap: MutableMap<PRODUCT, PriceData> = mutableMapOf(
        PRODUCT.SILVER_MONTHLY  to PriceData(PeriodPrice("3.99$"),  PeriodPrice("28.99$")),
        PRODUCT.GOLD_MONTHLY    to PriceData(PeriodPrice("4.99$"),  PeriodPrice("47.99$")),
        PRODUCT.PLATINUM_MONTHLY to PriceData(PeriodPrice("9.99$"), PeriodPrice("95.99$"))
    )

    /**
     * Page index to tier: page 0 silver, 1 gold, 2 platinum. The order must match the pages the
     * adapter shows.
     */
    private val levels = mutableListOf(PRODUCT.SILVER_MONTHLY, PRODUCT.GOLD_MONTHLY, PRODUCT.PLATINUM_MONTHLY)

    /**
     * Feature string resources listed under the pager for each tier, rendered by
     * addTextItemsToLayout.
     */
    private var featuresMap = mapOf(
        PRODUCT.SILVER_MONTHLY to listOf(
            R.string._minutes_30,
            R.string.no_ads,
            R.string.history,
            R.string._99_languages_supported,
            R.string.high_accuracy,
        ),
        PRODUCT.GOLD_MONTHLY to listOf(
            R.string._minutes_60,
            R.string.no_ads,
            R.string.history,
            R.string._99_languages_supported,
            R.string.high_accuracy,
            R.string.premium_support,
            R.string.speech_to_text
        ),
        PRODUCT.PLATINUM_MONTHLY to listOf(
            R.string.unlimited_transcription,
            R.string.no_ads,
            R.string.history,
            R.string._99_languages_supported,
            R.string.high_accuracy,
            R.string.premium_support,
            R.string.speech_to_text,
            R.string.dark_mode
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The "pos" extra carries a drawable id naming the tier to open, and defaults to gold when
        // absent.
        val pos = intent.getIntExtra("pos", R.drawable.img_status_gold)


        // Maps the drawable to a page index. For example, the platinum image gives page 2, and any
        // other id falls back to silver at page 0.
        var currentPageToLoadAfterInit = when (pos) {
            R.drawable.img_status_platinum -> 2
            R.drawable.img_status_gold -> 1
            else -> 0
        }


        // Each collect suspends for the life of the scope, so every collector needs its own
        // launch. A second collect in the same coroutine would never start.
        lifecycleScope.launch {
            zenbeRio.isNewPurchaseAcknowledged.collect {
                if (it) {
                    FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("purchase_ackn", bundleOf())
                    completePurchase()
                }
            }
        }


        lifecycleScope.launch {
            // Every emitted map of product details reprices the cards, so prices follow the latest
            // store data.
            zenbeRio.productWithProductDetails.collect() {
                configurePrices(it)
            }
        }

        // Cards are drawn from the initial map before the pager exists, so the price texts are
        // filled from the start.
        updateCards()
        setupViewPager()
        setupControl()
        updateCards()


        // Runs after the pager and its callback are set up, so moving to the target page fires
        // onPageSelected, which sets selectedLevel and fills the feature list. Page 0 is already
        // current, so no selection change happens there. The silver features are instead added
        // directly after a 500 ms pause.
        lifecycleScope.launch {
            binding.imageView.setCurrentItem(currentPageToLoadAfterInit, true)
            updateCards()
            delay(500)
            if(currentPageToLoadAfterInit == 0){

                addTextItemsToLayout(this@PremiumActivity, binding.linearLayout, listOf(
                    R.string._minutes_30,
                    R.string.no_ads,
                    R.string.history,
                    R.string._99_languages_supported,
                    R.string.high_accuracy
                ))
            }
        }

    }

    /**
     * Runs on the main thread because it ends in view updates through updateCards. It looks up
     * each tier's details by its monthly base SKU, computes the gold discount flags, then rebuilds
     * all three levelPriceMap entries and redraws.
     */
    suspend fun configurePrices(productsWithProductDetails: Map<String, ProductDetails>) { withContext(Dispatchers.Main){
        val silver_monthly_prod = productsWithProductDetails[PRODUCT.SILVER_MONTHLY.baseSku]
        val silver_annual_prod = productsWithProductDetails[PRODUCT.SILVER_MONTHLY.baseSku]

        val gold_monthly_prod = productsWithProductDetails[PRODUCT.GOLD_MONTHLY.baseSku]
        val gold_monthly_prod_for_annual = productsWithProductDetails[PRODUCT.GOLD_MONTHLY.baseSku]

        val platinum_monthly_prod = productsWithProductDetails[PRODUCT.PLATINUM_MONTHLY.baseSku]
        val platinum_annual_prod = productsWithProductDetails[PRODUCT.PLATINUM_MONTHLY.baseSku]


        val isPremium = zenbeRio.isPremium()
        // Discounts are offered only to non-premium users whose stored preferences mark them
        // eligible. Otherwise both flags are set to false without checking the offers.
        val isUserElegibleForAnyDiscount = !isPremium && Prefs(this@PremiumActivity).isUserEligibleForDiscount()

        eligibleForDiscountedGold                   = if(isUserElegibleForAnyDiscount) gold_monthly_prod.isEligibleForDiscount(PRODUCT.GOLD_MONTHLY.baseSku, PRODUCT.GOLD_MONTHLY_DISCOUNTED.offerId!!) else false
        eligibleForDiscountedGoldAnnual             = if(isUserElegibleForAnyDiscount) gold_monthly_prod_for_annual.isEligibleForDiscount(PRODUCT.GOLD_ANNUAL.baseSku, PRODUCT.GOLD_ANNUAL_DISCOUNTED.offerId!!) else false


        if (eligibleForDiscountedGold || eligibleForDiscountedGoldAnnual) updateCards()

        Log.e("PREMIUM_ACTIVITY", "Gold monthly details=${gold_monthly_prod}")
        Log.e("PREMIUM_ACTIVITY", "Gold annuals details=${gold_monthly_prod_for_annual}")

        val goldMonthlyPrice           = gold_monthly_prod.getPrice(PRODUCT.GOLD_MONTHLY.baseSku, "base", "4.99$")
        val goldAnnualPrice            = gold_monthly_prod_for_annual.getPrice(PRODUCT.GOLD_ANNUAL.baseSku, "base", "47.99$")

        // Only the first entry of the returned discount list is used. When the flag is false, the
        // discounted value stays null and the PeriodPrice carries no discount.
        val discountedMonthlyGoldPrice = if(eligibleForDiscountedGold)   gold_monthly_prod.getPricingOnDiscount(PRODUCT.GOLD_MONTHLY.baseSku, "discounted", listOf(
            DiscountedProduct("4.99$", "2.49$")
        )) else null
        val discountedAnnualGoldPrice  = if(eligibleForDiscountedGoldAnnual)  gold_monthly_prod_for_annual.getPricingOnDiscount(PRODUCT.GOLD_ANNUAL.baseSku, "discounted", listOf(
            DiscountedProduct("47.99", "34.99$")
        )) else null

        val discountedGoldMonthlyPrice = discountedMonthlyGoldPrice?.firstOrNull()?.discountedPrice
        val discountedGoldAnnualPrice = discountedAnnualGoldPrice?.firstOrNull()?.discountedPrice

        // Replacing the entry rather than editing it means each emission starts from fresh data,
        // with no discount left over from an earlier one.
        levelPriceMap[PRODUCT.GOLD_MONTHLY] = PriceData(
            PeriodPrice(goldMonthlyPrice, discountedGoldMonthlyPrice),
            PeriodPrice(goldAnnualPrice, discountedGoldAnnualPrice)
        )

        // Silver
        val silverMonthlyPrice          = silver_monthly_prod.getPrice(PRODUCT.SILVER_MONTHLY.baseSku, "base", "2.99$")
        val silverAnnualPrice           = silver_annual_prod.getPrice(PRODUCT.SILVER_ANNUAL.baseSku, "base", "28.99$")

        // Silver and platinum get regular prices only, in both periods.
        levelPriceMap[PRODUCT.SILVER_MONTHLY] = PriceData(
            PeriodPrice(silverMonthlyPrice),
            PeriodPrice(silverAnnualPrice)
        )

        // Platinum
        val platMonthlyPrice            = platinum_monthly_prod.getPrice(PRODUCT.PLATINUM_MONTHLY.baseSku, "base", "9.99$")
        val platAnnualPrice             = platinum_annual_prod.getPrice(PRODUCT.PLATINUM_ANNUAL.baseSku, "base", "95.99$")

        levelPriceMap[PRODUCT.PLATINUM_MONTHLY] = PriceData(
            PeriodPrice(platMonthlyPrice),
            PeriodPrice(platAnnualPrice)
        )

        updateCards()
    }}

    private fun setupViewPager() {
        // Keeps one page on each side attached, enough for the neighbouring cards that peek in at
        // the edges.
        binding.imageView.offscreenPageLimit = 1
        val nextItemVisiblePx = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemHorizontalMargin = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // Moves each page toward the centre by the peek width plus the margin per unit of offset,
        // and shrinks it by 25% per page. For example, a neighbour at position 1 is drawn at 0.75
        // height and shifted left by the sum of the two dimensions, while the centred page at 0 is
        // untouched.
        val pageTransformer = ViewPager2.PageTransformer { page
            : View, position: Float ->
            page.translationX = -( nextItemVisiblePx + currentItemHorizontalMargin) * (position)
            page.scaleY = 1 - 0.25f * abs(position)
        }
        binding.imageView.setPageTransformer(pageTransformer)

        val itemDecoration = HorizontalMarginItemDecoration(this, R.dimen.viewpager_current_item_horizontal_margin)
        binding.imageView.addItemDecoration(itemDecoration)
        val adapter = PaywallAdapter {

        }
        binding.imageView.adapter = adapter


        binding.imageView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position indexes levels directly, so the adapter must not show more pages than
                // levels has entries.
                selectedLevel = levels[position]
                // Rebuilds the feature list for the new tier. A tier missing from featuresMap
                // would leave the list empty.
                addTextItemsToLayout(this@PremiumActivity, binding.linearLayout, featuresMap[selectedLevel] ?: arrayListOf())
                updateCards()
            }
        })
    }

    /**
     * Clears the layout first, so each call replaces the feature rows rather than appending to
     * them. One prem_feature row is inflated per string resource, in list order.
     */
    fun addTextItemsToLayout(context: Context, layout: LinearLayout, texts: List<Int>) {
        Log.e("Info", "texts;$texts")
        val inflater = LayoutInflater.from(context)
        layout.removeAllViews()

        // Add each text item as a separate row
        for (text in texts) {
            // Inflated with attachToRoot false so the parent's layout params apply, while the row
            // is still added explicitly below.
            val itemLayout = inflater.inflate(R.layout.prem_feature, layout, false) as LinearLayout

            // Set the text in the TextView
            val textView = itemLayout.findViewById<TextView>(R.id.textView)
            textView.setText(text)

            layout.addView(itemLayout)
        }
    }

    private fun setupControl() {
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnPurchase.setOnClickListener {

            FirebaseAnalytics.getInstance(this).logEvent("btn_purchase_click", bundleOf())
            FirebaseAnalytics.getInstance(this).logEvent("btn_purchase_basic_click", bundleOf())

            // Combines tier and period into the product to buy. For gold, takeUnless yields null
            // when the matching discount flag is set, so the elvis picks the discounted variant;
            // for example, gold, annual and eligible gives GOLD_ANNUAL_DISCOUNTED. The other tiers
            // ignore discounts.
            val selectedProduct: PRODUCT = when(selectedLevel){

                PRODUCT.SILVER_MONTHLY -> {
                    if (selectedIsAnnual) PRODUCT.SILVER_ANNUAL
                    else                  PRODUCT.SILVER_MONTHLY
                }
                PRODUCT.GOLD_MONTHLY -> {
                    if (selectedIsAnnual) PRODUCT.GOLD_ANNUAL    .takeUnless{ eligibleForDiscountedGoldAnnual  } ?: PRODUCT.GOLD_ANNUAL_DISCOUNTED
                    else                  PRODUCT.GOLD_MONTHLY   .takeUnless{ eligibleForDiscountedGold        } ?: PRODUCT.GOLD_MONTHLY_DISCOUNTED
                }
                PRODUCT.PLATINUM_MONTHLY -> {
                    if (selectedIsAnnual) PRODUCT.PLATINUM_ANNUAL
                    else                  PRODUCT.PLATINUM_MONTHLY
                }

                else -> PRODUCT.GOLD_MONTHLY
            }
            // Passes the plan's base SKU, the chosen product's base SKU and its offer id; the
            // offer id is what separates a discounted variant from its regular product.
            zenbeRio.launchPurchaseFlow(this, PRODUCT.run { selectedProduct.getProductPlan() }.baseSku, selectedProduct.baseSku, selectedProduct.offerId)

        }
        binding.btnContact.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","feedback@support.example", null
            ))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            emailIntent.putExtra(Intent.EXTRA_TEXT   , "WAVO Feedback:")
            startActivity(Intent.createChooser(emailIntent, "Send feedback"))

        }
        binding.btnRestore.setOnClickListener {
            // Restoring runs on the IO dispatcher. The toast here switches to the main thread, and
            // completePurchase switches for its own toast.
            lifecycleScope.launch(Dispatchers.IO){
                var isFound = zenbeRio.restorePurchases()
                if (isFound) {
                    FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("purchase_basic_restored", bundleOf())
                    completePurchase()
                }
                else         withContext(Dispatchers.Main) { Toast.makeText(this@PremiumActivity, "No purchase found",Toast.LENGTH_SHORT).show() }
            }
        }
        // The period cards change only the flag and redraw; the tier stays the same.
        binding.btnMonthly.setOnClickListener {
            selectedIsAnnual = false
            updateCards()
        }
        binding.btnAnnual.setOnClickListener {
            selectedIsAnnual = true
            updateCards()
        }
    }

    /**
     * Redraws the period cards for the current tier and period. Call it after any change to
     * selectedLevel, selectedIsAnnual or levelPriceMap.
     */
    fun updateCards() {
        binding.btnAnnual.cardElevation =  selectedIsAnnual.then(20f, 0f)
        binding.btnMonthly.cardElevation =  (!selectedIsAnnual).then(20f, 0f)

        binding.annualCheckbox.isChecked  = selectedIsAnnual
        binding.monthlyCheckbox.isChecked = !selectedIsAnnual

        val priceData = levelPriceMap[selectedLevel]!!
        // In the discount branch, a period without a discount price keeps whatever text it showed
        // before.
        if (priceData.hasDiscounted()) {
            val discountedMonthlyPrice = priceData.monthlyPrice.discountPrice
            val discountedAnnualPrice = priceData.annualPrice.discountPrice
            val regularMonthlyPrice = priceData.monthlyPrice.regularPrice
            val regularAnnualPrice = priceData.annualPrice.regularPrice
            if (discountedMonthlyPrice != null) binding.monthlyPrice.setDiscountedPrice(regularMonthlyPrice, discountedMonthlyPrice)
            if (discountedAnnualPrice != null) binding.annualPrice.setDiscountedPrice(regularAnnualPrice, discountedAnnualPrice)
        } else {
            val monthlyPrice = priceData.monthlyPrice.price
            val annualPrice = priceData.annualPrice.price
            // The price strings are inserted into the string resources as format arguments.
            binding.monthlyPrice.text = getString(R.string.monthly_price_placeholder).format(monthlyPrice)
            binding.annualPrice.text = getString(R.string.annual_price).format(annualPrice)
        }
    }

    /**
     * Suspends, so callers must be in a coroutine. It shows a toast on the main thread and waits
     * three seconds so the toast can be read before the restart.
     */
    suspend fun completePurchase() {

        withContext(Dispatchers.Main) { Toast.makeText(this@PremiumActivity, getString(R.string.thank_you_for_purchase_restarting_app_to_apply),Toast.LENGTH_SHORT).show() }

        Log.e("Info", "IsPrem:${zenbeRio.isPremium()}")

        delay(3000)

        // Relaunch the app's launcher activity in a fresh task, then kill the process
        val packageManager: PackageManager = packageManager
        // Builds an intent that starts the launcher activity in a cleared task. Exiting the
        // process afterwards means nothing from the old process carries into the relaunched app.
        val intent: Intent = packageManager.getLaunchIntentForPackage(packageName)!!
        val componentName: ComponentName? = intent.component
        val restartIntent: Intent = Intent.makeRestartActivityTask(componentName)
        startActivity(restartIntent)
        Runtime.getRuntime().exit(0)
    }
}
