/*
 * Drives PremiumActivity, opened from Home's plan card, from its current plan button, or directly.
 * Tests open it from the intent Home started or from a bare Intent, then read prices, checkboxes
 * and the pager page. Product details are set through ZenbeRio's flows, and the purchase chosen is
 * read back from the billing log.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.PremiumActivity
import java.security.Permission
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class PremiumTest {
    @After
    fun tearDown() = stopApp()

    private fun open(intent: Intent): PremiumActivity =
        Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get().also { idleFor(1_000) }

    private fun Activity.prices() = listOf(R.id.monthly_price, R.id.annual_price).map { findViewById<TextView>(it).text.toString() }
    /**
     * The annual checkbox comes first, so [true, false] means the annual period is selected.
     */
    private fun Activity.annual() = listOf(R.id.annual_checkbox, R.id.monthly_checkbox).map { findViewById<CheckBox>(it).isChecked }

    /**
     * The plan card at position 0 opens the platinum page, index 2, with annual selected; the
     * monthly button then swaps the checks.
     */
    @Test
    fun premiumFromPlanCardShowsItsLevelPeriodsPricesAndButtons() {
        val home = openHome()
        home.click(R.id.btn_add_minutes)
        home.tap(R.id.recycler_plans, 0)
        val premium = open(shadowOf(home).nextStartedActivity)

        assertEquals(2, premium.findViewById<ViewPager2>(R.id.imageView).currentItem)
        val features = texts(premium.findViewById<android.view.View>(R.id.linearLayout)!!)
        assertEquals(listOf(8, "Unlimited transcription", "Dark mode"), listOf(features.size, features.first(), features.last()))
        assertEquals(listOf(true, false), premium.annual())
        assertEquals(listOf("9.99$ / month", "95.99$ / year"), premium.prices())
        premium.click(R.id.btn_monthly)
        assertEquals(listOf(false, true), premium.annual())

        premium.click(R.id.btn_contact)
        val mail = shadowOf(premium).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("feedback@support.example", mail.data?.schemeSpecificPart)

        premium.click(R.id.btn_restore)
        // Polls up to 200 times, sleeping 100 ms of real time and idling between checks, so the
        // toast has about 20 s to appear.
        repeat(200) { if (ShadowToast.getTextOfLatestToast() != "No purchase found") Thread.sleep(100).also { idleFor(100) } }
        assertEquals("No purchase found", ShadowToast.getTextOfLatestToast())

        premium.click(R.id.btn_close)
        assertTrue(premium.isFinishing)
    }

    @Test
    fun acknowledgedPurchaseRestartsTheApp() {
        val home = openHome()
        home.click(R.id.btn_current_plan)
        val premium = open(shadowOf(home).nextStartedActivity)
        // The current plan button opens page 1, the gold level.
        assertEquals(1, premium.findViewById<ViewPager2>(R.id.imageView).currentItem)
        assertEquals(listOf("4.99$ / month", "47.99$ / year"), premium.prices())

        val exits = mutableListOf<Int>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Only the SecurityException thrown by checkExit is swallowed when it surfaces on this
        // thread; any other error still fails the test.
        thread.setUncaughtExceptionHandler { _, e -> if (e !is SecurityException) throw e }
        // checkExit records the status and throws, so the process keeps running. checkPermission
        // is emptied so no other check blocks the test. Both replacements are undone in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exits += status; throw SecurityException("exit") }
        })
        try {
            setFlow("_isNewPurchaseAcknowledged", true)
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you for your purchase"))
            // Idling lets the restart and exit that follow the toast run before they are checked.
            idleFor(3_000)
        } finally {
            System.setSecurityManager(null)
            thread.uncaughtExceptionHandler = handler
        }
        val restart = shadowOf(premium).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        // System.exit was called once, with status 0.
        assertEquals(listOf(0), exits)
    }

    @Test
    fun purchaseButtonPicksTheProductByLevelPeriodAndDiscount() {
        // Prices are micros, so 2_490_000 shows as €2.49; only gold has discounted offers.
        setFlow("_productWithProductDetails", mapOf(
            "silvermonthly" to subs("silvermonthly", offer("silvermonthly", null, 2_990_000)),
            "goldmonthly" to subs("goldmonthly", offer("goldmonthly", null, 4_990_000), offer("goldannual", null, 47_990_000),
                offer("goldmonthly", "discounted", 2_490_000, 4_990_000), offer("goldannual", "discounted", 34_990_000, 47_990_000)),
            "platinummonthly" to subs("platinummonthly", offer("platinummonthly", null, 9_990_000))))
        // A start one hour ago makes the limited offer active, so each price shows the full and
        // the discounted amount on two lines.
        prefs().limitedOfferStart = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        var premium = open(Intent())
        assertEquals(listOf("€4.99\n€2.49", "€47.99\n€34.99"), premium.prices())
        // Turns to a page without animation, picks the period and buys, then reshapes the last
        // launch log. For example, "productId=goldmonthly base=goldannual, offerId=discounted"
        // becomes "goldmonthly/goldannual/discounted".
        val chosen = { page: Int, annual: Boolean ->
            premium.findViewById<ViewPager2>(R.id.imageView).setCurrentItem(page, false)
            premium.click(if (annual) R.id.btn_annual else R.id.btn_monthly)
            premium.click(R.id.btn_purchase)
            ShadowLog.getLogsForTag("ZENBERIO_LOGGER").last { it.msg.startsWith("Launch purchase flow") }.msg
                .substringAfter("productId=").replace(" base=", "/").replace(", offerId=", "/")
        }
        // Pages 0, 1 and 2 are silver, gold and platinum. Annual launches the annual base plan
        // under the monthly product id, and only gold gets the discounted offer.
        assertEquals(listOf("silvermonthly/silverannual/base", "silvermonthly/silvermonthly/base",
            "goldmonthly/goldannual/discounted", "goldmonthly/goldmonthly/discounted",
            "platinummonthly/platinumannual/base", "platinummonthly/platinummonthly/base"),
            listOf(0, 1, 2).flatMap { listOf(chosen(it, true), chosen(it, false)) })

        // A start of 0 ends the offer, bringing back plain prices and base offers.
        prefs().limitedOfferStart = 0
        premium = open(Intent())
        assertEquals(listOf("€4.99 / month", "€47.99 / year"), premium.prices())
        assertEquals(listOf("goldmonthly/goldannual/base", "goldmonthly/goldmonthly/base"),
            listOf(chosen(1, true), chosen(1, false)))
    }
}
