/*
 * Checks how MinutesRepo charges transcription time by reading its SharedPreferences directly.
 * Usage per month sits under "wasted_" plus month and year, and bought time under "extra_millis".
 * The repository comes from Koin lazily, so it is created only when a test first uses it.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit.MINUTES
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PlansConfig

private fun minutesPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("minutes_repo_prefs", 0)

/**
 * Calendar.add steps back across January into the previous year, so monthsBack 1 always names the
 * prior month.
 */
private fun monthKey(monthsBack: Int = 0) =
    "wasted_" + SimpleDateFormat("MM_yyyy").format(Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack) }.time)

/** The time charged against this month's allowance, as MinutesRepoImpl stores it. */
internal fun wastedThisMonth() = minutesPrefs().getLong(monthKey(), 0)

private fun extraMillis() = minutesPrefs().getLong("extra_millis", 0)

@RunWith(RobolectricTestRunner::class)
class MinutesRepoTest {
    private val repo: MinutesRepo by lazy { get(MinutesRepo::class.java) }

    @After
    fun tearDown() = stopApp()

    // Silver allows 30 minutes here: 28 come from the month, then 5 take the 2 left plus 3 of the
    // 10 extra, leaving 7. Eight more exceed the 0 + 7 remaining, so the call fails and charges
    // nothing.
    @Test
    fun chargesTheMonthBeforeExtraAndNothingWhenBothFallShort() {
        repo.currentPlan = PlansConfig.SILVER
        repo.addExtraMillis(MINUTES.toMillis(10))
        assertTrue(repo.wasteMillis(MINUTES.toMillis(28)))
        assertTrue(repo.wasteMillis(MINUTES.toMillis(5)))
        assertEquals(MINUTES.toMillis(30), wastedThisMonth())
        assertEquals(MINUTES.toMillis(7), extraMillis())

        assertFalse(repo.wasteMillis(MINUTES.toMillis(8)))
        assertEquals(MINUTES.toMillis(30), wastedThisMonth())
        assertEquals(MINUTES.toMillis(7), extraMillis())
    }

    // After 7 minutes on silver, free's 5 minute allowance is already exceeded. The 3 minutes
    // therefore come wholly from the 3 extra, and the month's 7 stay as they are.
    @Test
    fun usageOverTheAllowanceCountsAsNoMonthlyTimeLeft() {
        repo.currentPlan = PlansConfig.SILVER
        assertTrue(repo.wasteMillis(MINUTES.toMillis(7)))
        repo.currentPlan = PlansConfig.FREE
        repo.addExtraMillis(MINUTES.toMillis(3))
        assertTrue(repo.wasteMillis(MINUTES.toMillis(3)))
        assertEquals(0L, extraMillis())
        assertEquals(MINUTES.toMillis(7), wastedThisMonth())
    }

    @Test
    fun platinumIsUnlimited() {
        repo.currentPlan = PlansConfig.PLATINUM
        assertTrue(repo.wasteMillis(MINUTES.toMillis(1_000_000)))
        assertEquals(0L, wastedThisMonth())
        val amount = repo.getMinutesAmount()
        val progress = repo.getProgress()
        // The amount and progress values are read only after idling the main looper.
        idleFor(100)
        assertEquals("∞", amount.value)
        assertEquals(100, progress.value)
    }

    @Test
    fun usageIsKeptPerMonth() {
        // Five minutes from last month do not count: 4 fit this month, but 4 + 2 = 6 exceeds the
        // allowance.
        minutesPrefs().edit().putLong(monthKey(1), MINUTES.toMillis(5)).commit()
        assertTrue(repo.wasteMillis(MINUTES.toMillis(4)))
        assertEquals(MINUTES.toMillis(4), wastedThisMonth())
        assertEquals(MINUTES.toMillis(5), minutesPrefs().getLong(monthKey(1), 0))
        assertFalse(repo.wasteMillis(MINUTES.toMillis(2)))
    }
}
