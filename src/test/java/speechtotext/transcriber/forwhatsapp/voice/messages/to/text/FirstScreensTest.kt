/*
 * Drives the app's first screens under Robolectric. MainActivity starts from a launcher intent,
 * and helpers poll until the splash has moved on to the expected destination. Taps go to views of
 * the fragment the nav host currently shows. Store state goes into the ZenbeRio instance from
 * Koin: purchases through its onPurchasesUpdated callback, product details by writing its private
 * product flow reflectively. This lets paywall prices and premium routing be checked with no
 * store, but premium state must be handed in before the activity starts if the first screen is to
 * see it.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.zenberio.billing.ZenbeRio
import com.zenberio.utils.SecureStorage
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

/**
 * A getter, so each use reads the running test's application rather than one captured once.
 */
private val app get() = RuntimeEnvironment.getApplication()

/** The intent the launcher sends to start the app. */
fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    .setClassName(app, MainActivity::class.java.name)

/** Starts MainActivity from the launcher and waits until the splash has left for [destination]. */
fun startFromLauncher(destination: Int): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, launcherIntent()).setup().get().also { it.awaitScreen(destination) }

/**
 * Each of up to 400 passes idles the main looper and then sleeps 50 ms of real time. The wait is
 * therefore bounded near 20 s before the final assertEquals reports the destination actually
 * reached.
 */
fun MainActivity.awaitScreen(destination: Int) {
    // The splash waits for the ad units request, which fails in real time here.
    repeat(400) {
        if (navController?.currentDestination?.id == destination) return
        idleFor(200)
        Thread.sleep(50)
    }
    assertEquals(destination, navController?.currentDestination?.id)
}

/**
 * The nav host's primaryNavigationFragment is the current destination; the !! and requireView
 * throw if the host, that fragment or its view is missing.
 */
val MainActivity.shownScreen: View
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

/**
 * Looks only inside the current screen, so views in dialogs or other activities are not found;
 * idling afterwards lets navigation settle before the caller asserts.
 */
fun MainActivity.tap(id: Int) {
    shownScreen.findViewById<View>(id).performClick()
    idleFor(500)
}

/** Play's answer for a user who bought [productId]: the stored subscription flag and the purchase list. */
fun handPurchase(productId: String, premium: Boolean = true) {
    // The flag is written before the update is delivered; premium = false hands in a purchase
    // whose stored flag says not premium.
    SecureStorage(app).setPremiumStatusSub(premium)
    val json = """{"productId":"$productId","purchaseToken":"t-$productId","purchaseState":1,"acknowledged":true}"""
    get<ZenbeRio>(ZenbeRio::class.java).onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
        listOf(Purchase(json, "sig"))
    )
    idleFor(200)
}

@RunWith(RobolectricTestRunner::class)
class FirstScreensTest {
    @After
    fun tearDown() = stopApp()

    /**
     * Two taps move from the first of the three onboarding pages to the last; the caller's next
     * btn_continue tap leaves onboarding.
     */
    private fun MainActivity.toLastOnboardingPage() = repeat(2) { tap(R.id.btn_continue) }

    @Test
    fun onboardingShowsThreePagesThenThePaywall() {
        val activity = startFromLauncher(R.id.onBoardingFragment)
        for (title in listOf(R.string.welcome_to_wavo, R.string.support_99, R.string.ai_powered_trans)) {
            assertEquals(R.id.onBoardingFragment, activity.navController?.currentDestination?.id)
            assertTrue(texts(activity.shownScreen).contains(activity.getString(title)))
            // Glide draws the page's picture into the image view, which it empties first.
            val picture = activity.shownScreen.findViewById<android.widget.ImageView>(R.id.img)
            idleMainUntil { picture.drawable != null }
            activity.tap(R.id.btn_continue)
        }
        assertEquals(R.id.onBoardingPaywallFragment, activity.navController?.currentDestination?.id)
    }

    /**
     * The price reads "4.99$" while no product details are set. After storeAnswers, each
     * btn_continue tap launches a purchase whose log names the chosen offer: base without a trial
     * offer, trial when one exists.
     */
    @Test
    fun onboardingPaywallPricesGoldTrialAndMaybeLaterGoesHome() {
        val activity = startFromLauncher(R.id.onBoardingFragment)
        activity.toLastOnboardingPage()
        activity.tap(R.id.btn_continue)
        val price = { activity.shownScreen.findViewById<TextView>(R.id.price_text).text.toString() }
        assertEquals(activity.getString(R.string.paywall_onboard_price_and_cond, "4.99$"), price())

        storeAnswers(goldMonthly(trial = false))
        activity.tap(R.id.btn_continue)
        assertEquals(activity.getString(R.string.paywall_onboard_price_and_cond, "4.99$"), price())
        assertEquals("productId=goldmonthly base=goldmonthly, offerId=base", purchaseLaunched())

        storeAnswers(goldMonthly(trial = true))
        activity.tap(R.id.btn_continue)
        // The price shown and saved to Prefs is the paid phase's "$3.99", the phase that follows
        // the free week.
        assertEquals(activity.getString(R.string.paywall_onboard_price_and_cond, "$3.99"), price())
        assertEquals("$3.99", Prefs(app).monthlyPlatinumPrice)
        assertEquals("productId=goldmonthly base=goldmonthly, offerId=trial", purchaseLaunched())

        activity.tap(R.id.maybe_later)
        assertEquals(R.id.homeFragment, activity.navController?.currentDestination?.id)
    }

    /**
     * Both starts share the application's Prefs, so the flag written by the first start sends the
     * second straight to Home.
     */
    @Test
    fun splashSendsOnlyTheFirstLaunchToOnboarding() {
        startFromLauncher(R.id.onBoardingFragment)
        assertTrue(Prefs(app).onBoarded)
        startFromLauncher(R.id.homeFragment)
    }

    @Test
    fun lastOnboardingPageSkipsThePaywallForPremiumUsers() {
        // Handed in before MainActivity starts, so premium status already exists when the last
        // page picks the next screen.
        handPurchase("goldmonthly")
        val activity = startFromLauncher(R.id.onBoardingFragment)
        activity.toLastOnboardingPage()
        activity.tap(R.id.btn_continue)
        assertEquals(R.id.homeFragment, activity.navController?.currentDestination?.id)
    }

    /**
     * Keeps the last launch message captured for the billing tag; last throws
     * NoSuchElementException when no purchase flow was launched.
     */
    private fun purchaseLaunched() = ShadowLog.getLogsForTag("ZENBERIO_LOGGER").map { it.msg }
        .last { it.startsWith("Launch purchase flow ") }.removePrefix("Launch purchase flow ")

    /** Play's product details for gold monthly: 3.99 a month, with a free first week when [trial]. */
    private fun goldMonthly(trial: Boolean): ProductDetails {
        // Prices are micros, so 3990000 is 3.99. P1M and P1W are ISO 8601 periods of a month and a
        // week. recurrenceMode 1 is infinite and 2 is finite, here one cycle.
        val paid = """{"priceAmountMicros":3990000,"formattedPrice":"$3.99","priceCurrencyCode":"USD","billingPeriod":"P1M","recurrenceMode":1}"""
        val free = """{"priceAmountMicros":0,"formattedPrice":"Free","priceCurrencyCode":"USD","billingPeriod":"P1W","recurrenceMode":2,"billingCycleCount":1}"""
        // When trial is false, takeIf yields null and listOfNotNull drops it, leaving only the
        // base offer.
        val offers = listOfNotNull(
            """{"basePlanId":"goldmonthly","offerIdToken":"base-token","pricingPhases":[$paid]}""",
            """{"basePlanId":"goldmonthly","offerId":"trial","offerIdToken":"trial-token","pricingPhases":[$free,$paid]}""".takeIf { trial })
        // The list is interpolated through toString as "[a, b]", which is a valid JSON array
        // because each element is a JSON object.
        val json = """{"productId":"goldmonthly","type":"subs","title":"Gold","name":"Gold","subscriptionOfferDetails":$offers}"""
        // The String constructor is not public, so reflection opens it to parse the JSON.
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
    }

    /** Stands for Play answering ZenbeRio's product query, which sets this flow. */
    @Suppress("UNCHECKED_CAST")
    private fun storeAnswers(details: ProductDetails) {
        // Replaces the whole map with one entry keyed by product id; collectors see it because it
        // differs by equals from the previous map.
        val field = ZenbeRio::class.java.getDeclaredField("_productWithProductDetails").apply { isAccessible = true }
        (field.get(get<ZenbeRio>(ZenbeRio::class.java)) as MutableStateFlow<Map<String, ProductDetails>>).value =
            mapOf(details.productId to details)
    }
}
