/*
 * Checks Home for free and premium users: plan texts, the language picker, the dark mode and
 * history switches, and the buttons to the guide, the store and mail. Prefs is marked onboarded
 * before each test so the splash goes to Home. Plans are handed in with handPurchase, and
 * MainActivity is started again when Home must read them at start.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.PremiumActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.ThemeController

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun onboarded() {
        Prefs(app).onBoarded = true
    }

    @After
    fun tearDown() = stopApp()

    private fun MainActivity.text(id: Int) = shownScreen.findViewById<TextView>(id).text.toString()
    private fun MainActivity.switch(id: Int) = shownScreen.findViewById<SwitchCompat>(id)
    /**
     * Drains the application's queue of started activities until a PremiumActivity appears.
     * Because any stops at that match, starts queued after it remain for the next call, while the
     * starts it read are gone.
     */
    private fun premiumScreenOpened() = generateSequence { shadowOf(app).nextStartedActivity }
        .any { it.component?.className == PremiumActivity::class.java.name }

    @Test
    fun homeShowsPlanMinutesLeftAndOutputLanguage() {
        // Formatted with the default locale, as the limit text shows the month by name.
        val month = SimpleDateFormat("MMMM", Locale.getDefault()).format(Date())
        var home = startFromLauncher(R.id.homeFragment)
        assertEquals(home.getString(R.string.your_current_plan_is_s, home.getString(R.string.free)), home.text(R.id.current_plan))
        assertEquals(home.getString(R.string.minutes_per_month, "5"), home.text(R.id.minutes_per_plan))
        assertEquals(home.getString(R.string.limit, "5 " + home.getString(R.string.minutes), month), home.text(R.id.text_limit))
        // Nothing has been used yet, so the free plan's bar is full.
        assertEquals(100, home.shownScreen.findViewById<ProgressBar>(R.id.limit_progress).progress)
        assertEquals(home.getString(R.string.auto), home.text(R.id.output_lang))
        assertEquals(View.VISIBLE, home.shownScreen.findViewById<View>(R.id.btn_add_minutes).visibility)

        handPurchase("platinummonthly")
        // Started again after the purchase so Home reads the platinum plan, whose amounts show the
        // infinity sign.
        home = startFromLauncher(R.id.homeFragment)
        assertEquals(home.getString(R.string.your_current_plan_is_s, home.getString(R.string.platinum)), home.text(R.id.current_plan))
        assertEquals(home.getString(R.string.minutes_per_month, "\u221E"), home.text(R.id.minutes_per_plan))
        assertEquals(home.getString(R.string.limit, "\u221E", month), home.text(R.id.text_limit))
        assertEquals(View.GONE, home.shownScreen.findViewById<View>(R.id.btn_add_minutes).visibility)
    }

    @Test
    fun languagePickerSavesTheOutputLanguage() {
        val home = startFromLauncher(R.id.homeFragment)
        home.tap(R.id.btn_change_lang)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // One hundred entries, the first being "Auto".
        assertEquals(100, list.adapter!!.itemCount)
        assertEquals(home.getString(R.string.auto), (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the list
        // scrolls to 21 and idles before the holder is read.
        list.scrollToPosition(21)
        idleFor(200)
        val english = list.findViewHolderForAdapterPosition(21)!!.itemView as TextView
        assertEquals("English", english.text)
        // Choosing a language closes the dialog, saves its code and updates Home's label.
        english.performClick()
        idleFor(200)
        assertFalse(dialog.isShowing)
        assertEquals("en", Prefs(app).selectedLang.code)
        assertEquals("English", home.text(R.id.output_lang))
    }

    /**
     * Only a platinum purchase with the stored premium flag set lets the switch change the theme
     * without opening PremiumActivity.
     */
    @Test
    fun darkModeSwitchSwapsTheThemeForPremiumPlatinum() {
        handPurchase("platinummonthly")
        val home = startFromLauncher(R.id.homeFragment)
        assertFalse(home.switch(R.id.dark_mode_switch).isChecked)
        home.tap(R.id.dark_mode_switch)
        assertEquals(ThemeController.Theme.DARK, get<ThemeController>(ThemeController::class.java).getCurrentTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(premiumScreenOpened())
    }

    @Test
    fun darkModeSwitchOpensThePremiumScreenUnlessPremiumAndPlatinum() {
        val home = startFromLauncher(R.id.homeFragment)
        val theme = get<ThemeController>(ThemeController::class.java)
        // The cases run in order: no purchase, platinum with the flag off, then gold with the flag
        // on. Each handPurchase overwrites the stored flag. Every case opens PremiumActivity while
        // the theme stays LIGHT and the switch stays unchecked.
        for (plan in listOf(null, "platinummonthly" to false, "goldmonthly" to true)) {
            plan?.let { handPurchase(it.first, premium = it.second) }
            home.tap(R.id.dark_mode_switch)
            assertTrue(premiumScreenOpened())
            assertEquals(ThemeController.Theme.LIGHT, theme.getCurrentTheme())
            assertFalse(home.switch(R.id.dark_mode_switch).isChecked)
        }
    }

    @Test
    fun historySwitchTogglesHistoryOnlyForPremium() {
        val home = startFromLauncher(R.id.homeFragment)
        val history = home.switch(R.id.history_switch)
        assertFalse(history.isChecked)
        // Without premium, the tap opens PremiumActivity and leaves both the switch and the stored
        // setting as they were.
        home.tap(R.id.history_switch)
        assertTrue(premiumScreenOpened())
        assertFalse(history.isChecked)
        assertTrue(Prefs(app).isHistoryEnabled)

        // A silver purchase is enough: from here taps flip the setting without the premium screen.
        handPurchase("silvermonthly")
        home.tap(R.id.history_switch)
        assertFalse(Prefs(app).isHistoryEnabled)
        assertFalse(history.isChecked)
        home.tap(R.id.history_switch)
        assertTrue(Prefs(app).isHistoryEnabled)
        assertTrue(history.isChecked)
        assertFalse(premiumScreenOpened())
    }

    @Test
    fun howToUseOpensTheGuideAndContinueReturnsHome() {
        val home = startFromLauncher(R.id.homeFragment)
        home.tap(R.id.btn_how_to_use)
        assertEquals(R.id.guideFragment, home.navController?.currentDestination?.id)
        val steps = texts(home.shownScreen)
        for (step in listOf(R.string.step_1, R.string.press_and_hold_voice_message_in_your_chat,
                R.string.click_the_share_icon_on_the_top_bar, R.string.choose_transcriber_from_share_menu))
            assertTrue(steps.contains(home.getString(step)))
        home.tap(R.id.btn_continue)
        assertEquals(R.id.homeFragment, home.navController?.currentDestination?.id)
    }

    @Test
    fun rateAppOpensTheStoreAndSupportWritesAMail() {
        val home = startFromLauncher(R.id.homeFragment)
        // The store link is looked for among the application's started activities and must end in
        // this package's details id.
        home.shownScreen.findViewById<View>(R.id.btn_rate_app).performClick()
        val rate = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.data.toString().endsWith("details?id=" + app.packageName))
        home.shownScreen.findViewById<View>(R.id.btn_support).performClick()
        // Support starts an intent that carries the mail in EXTRA_INTENT; the carried intent is a
        // SENDTO with the mailto scheme.
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
    }
}
