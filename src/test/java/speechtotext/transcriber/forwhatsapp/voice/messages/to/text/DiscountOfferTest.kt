package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

@RunWith(RobolectricTestRunner::class)
class DiscountOfferTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val hours = TimeUnit.HOURS::toMillis

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Prefs(app).onBoarded = true
    }

    @After
    fun tearDown() = stopApp()

    private fun shownTitle() = notifications.allNotifications.singleOrNull()?.extras?.getString(Notification.EXTRA_TITLE)

    private fun fireNextAlarm() {
        app.getSystemService(NotificationManager::class.java).cancelAll()
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        idleFor(100)
    }

    /** The offer as if it had started [h] hours ago. */
    private fun startedAgo(h: Long) {
        Prefs(app).limitedOfferStart = System.currentTimeMillis() - hours(h)
    }

    @Test
    fun homeArmsTheOfferWhichNotifiesThenReminds() {
        startFromLauncher(R.id.homeFragment)
        assertEquals(hours(24).toDouble(), (alarms.scheduledAlarms.single().triggerAtTime - System.currentTimeMillis()).toDouble(), 60_000.0)
        assertFalse(Prefs(app).isUserEligibleForDiscount())

        fireNextAlarm()
        assertEquals(app.getString(R.string.special_offer_just_for_you), shownTitle())
        assertTrue(Prefs(app).isUserEligibleForDiscount())
        val reminder = alarms.scheduledAlarms.single()
        assertEquals(hours(17).toDouble(), (reminder.triggerAtTime - System.currentTimeMillis()).toDouble(), 60_000.0)

        startedAgo(17)
        fireNextAlarm()
        assertEquals(app.getString(R.string.reminder), shownTitle())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun receiverActsOnlyForTheFreePlan() {
        startFromLauncher(R.id.homeFragment)
        handPurchase("silvermonthly")
        fireNextAlarm()
        assertNull(shownTitle())
        assertEquals(0L, Prefs(app).limitedOfferStart)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun lateReminderShowsNothingAndKeepsTheOfferStart() {
        startFromLauncher(R.id.homeFragment)
        fireNextAlarm()
        startedAgo(25)
        val start = Prefs(app).limitedOfferStart
        fireNextAlarm()
        assertNull(shownTitle())
        assertEquals(start, Prefs(app).limitedOfferStart)
    }

    @Test
    fun offerWindowLasts24HoursAndHomeArmsItOnlyBeforeItStarts() {
        val prefs = Prefs(app)
        assertFalse(prefs.isUserEligibleForDiscount())
        startedAgo(23)
        assertTrue(prefs.isUserEligibleForDiscount())
        assertEquals(hours(1).toDouble(), prefs.timeLeft.toDouble(), 1_000.0)
        startedAgo(25)
        assertFalse(prefs.isUserEligibleForDiscount())
        assertTrue(prefs.timeLeft < 0)

        startFromLauncher(R.id.homeFragment)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
