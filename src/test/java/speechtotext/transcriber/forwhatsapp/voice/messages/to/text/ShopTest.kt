/*
 * Robolectric tests of the shop screen opened from home: its plan and minute-pack cards, a
 * watch-ad card that grants minutes once, purchases consumed through ZenbeRio's flows, and a
 * discounted plan card with a countdown. click, tap and setFlow each run one second of main-looper
 * time after acting, so navigation, list binding and flow collectors have settled before the next
 * assertion. setFlow writes straight into a MutableStateFlow field of the ZenbeRio held by the
 * app's Koin, and the screen reacts as it would to Play's own answers.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenberio.billing.ZenbeRio
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.PremiumActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs
import java.util.concurrent.TimeUnit

/** The app from the launcher to home, as a returning user sees it. */
fun openHome(): MainActivity {
    // Set before the activity starts, so the launch skips the onboarding screen that StartAppTest
    // reaches after the splash.
    prefs().onBoarded = true
    return startFromLauncher(R.id.homeFragment)
}

fun prefs() = Prefs(RuntimeEnvironment.getApplication())

fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idleFor(1_000) }

fun zenbeRio(): ZenbeRio = KoinJavaComponent.get(ZenbeRio::class.java)

/** Sets one of ZenbeRio's flows as Play's answers would. */
@Suppress("UNCHECKED_CAST")
fun setFlow(name: String, value: Any) {
    // The name must match a field declared in ZenbeRio itself, else getDeclaredField throws
    // NoSuchFieldException; the unchecked cast assumes that field holds a MutableStateFlow.
    val field = ZenbeRio::class.java.getDeclaredField(name).apply { isAccessible = true }
    (field.get(zenbeRio()) as MutableStateFlow<Any>).value = value
    idleFor(1_000)
}

private fun MainActivity.cards(id: Int): List<List<String>> = findViewById<RecyclerView>(id).let { rv ->
    (0 until rv.childCount).map { texts(rv.getChildAt(it)) }
}

fun MainActivity.tap(recycler: Int, i: Int) = findViewById<RecyclerView>(recycler).getChildAt(i).performClick().also { idleFor(1_000) }

private fun MainActivity.coins() = findViewById<TextView>(R.id.coins).text.toString()

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class ShopTest {
    @After
    fun tearDown() = stopApp()

    @Test
    fun shopFromHomeShowsPlansPacksRewardOnceAndGoesBack() {
        val home = openHome()
        home.click(R.id.btn_add_minutes)
        assertEquals(R.id.shopFragment, home.navController?.currentDestination?.id)
        assertEquals(
            listOf("Unlock unlimited access with the Platinum plan", "Unlock Gold access", "Unlock Silver access"),
            home.cards(R.id.recycler_plans).map { it[0] })
        assertEquals(
            listOf(
                listOf("Watch ad", "3 minutes", "0.49$ FREE"), listOf("15 minutes", "0.99$"), listOf("30 minutes", "2.49$"),
                listOf("Best value", "50 minutes", "3.99$"), listOf("100 minutes", "6.99$")
            ), home.cards(R.id.recycler_minutes))
        assertEquals("5 minutes", home.coins())
        // Card 0 is the watch-ad card: tapping it adds its 3 minutes (5 + 3 = 8) and removes it,
        // so five cards become four.
        home.tap(R.id.recycler_minutes, 0)
        assertEquals("8 minutes" to 4, home.coins() to home.cards(R.id.recycler_minutes).size)

        // Plan card 1 is Gold; PremiumActivity gets the Gold status drawable id under the pos
        // extra, not a list position.
        home.tap(R.id.recycler_plans, 1)
        val premium = shadowOf(home).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, premium.component?.className)
        assertEquals(R.drawable.img_status_gold, premium.getIntExtra("pos", 0))

        home.click(R.id.imageView3)
        assertEquals(R.id.homeFragment, home.navController?.currentDestination?.id)
        // Coming back to the shop through btn_premium still shows 8 minutes and four cards, so the
        // reward is granted once, not once per visit.
        home.click(R.id.btn_premium)
        assertEquals("8 minutes" to 4, home.coins() to home.cards(R.id.recycler_minutes).size)
    }

    @Test
    fun consumedPackAddsAmountTimesQuantityOnce() {
        val home = openHome()
        home.click(R.id.btn_add_minutes)
        // Pairs are product id and quantity: two mediumpacks take 5 to 65, so each is worth 30
        // minutes.
        setFlow("_purchasesConsume", Pair("mediumpack", 2))
        assertEquals("65 minutes", home.coins())
        assertEquals("Minutes added", ShadowToast.getTextOfLatestToast())
        // A quantity of 0 adds nothing; one largepack then adds 50: 65 + 0 + 50 = 115.
        setFlow("_purchasesConsume", Pair("smallpack", 0))
        setFlow("_purchasesConsume", Pair("largepack", 1))
        assertEquals("115 minutes", home.coins())

        // A StateFlow hands its last value to every new collector, so reopening the shop must not
        // add that largepack again; the balance stays 115.
        home.click(R.id.imageView3)
        home.click(R.id.btn_add_minutes)
        assertEquals("115 minutes", home.coins())
    }

    @Test
    fun discountCardLeadsWithCountdownWhileOfferRuns() {
        // Twenty hours into the offer; the countdown asserted below must show between three and
        // four hours left.
        prefs().limitedOfferStart = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(20)
        // Prices in micros, 4,990,000 for 4.99 and 2,490,000 for 2.49; 2.49 / 4.99 ≈ 0.499 is
        // shown as 50% off.
        setFlow("_productWithProductDetails", mapOf("goldmonthly" to subs("goldmonthly",
            offer("goldmonthly", null, 4_990_000), offer("goldmonthly", "discounted", 2_490_000, 4_990_000))))
        val home = openHome()
        home.click(R.id.btn_add_minutes)
        val cards = home.cards(R.id.recycler_plans)
        assertEquals(listOf("Limited offer", "50% off Gold"), cards[0].slice(listOf(0, 2)))
        assertTrue(cards[0][1].matches(Regex("03:[0-5]\\d:\\d\\d")))
        assertEquals(listOf("Unlock unlimited access with the Platinum plan", "Unlock Silver access"), cards.drop(1).map { it[0] })
        idleFor(10_000)
        // For example 03:59:50 gives 3 × 3600 + 59 × 60 + 50 = 14390; cards still holds the texts
        // read before the ten-second wait.
        val seconds = { t: String -> t.split(":").map(String::toInt).let { it[0] * 3600 + it[1] * 60 + it[2] } }
        assertTrue(seconds(cards[0][1]) - seconds(home.cards(R.id.recycler_plans)[0][1]) in 9..11)
    }
}
