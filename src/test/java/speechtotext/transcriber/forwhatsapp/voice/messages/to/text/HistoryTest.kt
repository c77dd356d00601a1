/*
 * Checks the history screen and Home's history switch for a premium and a non-premium user.
 * Entries go into the HistoryRepo from Koin before Home opens, and clicks go straight to views of
 * MainActivity. The test then polls the main looper until the list shows each change. Premium here
 * is only the subscription flag written to SecureStorage.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.zenberio.utils.SecureStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryEntity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ItemHistoryBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.PremiumActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

/** Starts the app from the launcher after onboarding was seen, and waits for Home. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    /**
     * Binds only the children the RecyclerView has laid out, so the count is visible rows, not the
     * adapter's item count.
     */
    private fun rows(main: MainActivity): List<ItemHistoryBinding> {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { ItemHistoryBinding.bind(list.getChildAt(it)) }
    }

    @Test
    fun historyListsNewestFirstCopiesDeletesAndGoesBack() {
        // Play's purchase query stores the premium status here; Google Play is not on these machines.
        SecureStorage(context).setPremiumStatusSub(true)
        val repo = get<HistoryRepo>(HistoryRepo::class.java)
        // runBlocking stores both entries before Home opens; the larger date, 2000, is the entry
        // listed first.
        runBlocking {
            repo.putHistory(HistoryEntity(content = "older", date = 1_000))
            repo.putHistory(HistoryEntity(content = "newer", date = 2_000))
        }
        val main = openHome()
        val switch = main.findViewById<CompoundButton>(R.id.history_switch)
        // For a premium user the switch follows the stored setting, and each click flips both the
        // switch and Prefs.isHistoryEnabled.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(switch.isChecked)
        assertFalse(Prefs(context).isHistoryEnabled)
        switch.performClick()
        assertTrue(Prefs(context).isHistoryEnabled)

        main.findViewById<View>(R.id.btn_history).performClick()
        idleFor(100)
        // The list fills asynchronously, so the test polls instead of relying on a single idle.
        idleMainUntil { rows(main).size == 2 }
        assertEquals(R.id.historyFragment, main.navController?.currentDestination?.id)
        assertEquals(listOf("newer", "older"), rows(main).map { it.content.text.toString() })
        assertEquals(View.GONE, main.findViewById<View>(R.id.empty).visibility)

        rows(main)[0].btnCopy.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("newer", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Two deletes empty the list: the empty view shows and the repository returns nothing.
        rows(main)[0].btnDelete.performClick()
        idleMainUntil { rows(main).map { it.content.text.toString() } == listOf("older") }
        rows(main)[0].btnDelete.performClick()
        idleMainUntil { main.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        assertTrue(runBlocking { repo.getHistory() }.isEmpty())

        main.findViewById<View>(R.id.textView2).performClick()
        idleFor(100)
        assertEquals(R.id.homeFragment, main.navController?.currentDestination?.id)
    }

    @Test
    fun historyAndItsSwitchOpenThePremiumScreenForOthers() {
        val main = openHome()
        val switch = main.findViewById<CompoundButton>(R.id.history_switch)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertFalse(switch.isChecked)
        assertTrue(Prefs(context).isHistoryEnabled)
        main.findViewById<View>(R.id.btn_history).performClick()
        idleFor(100)
        assertEquals(R.id.homeFragment, main.navController?.currentDestination?.id)
        // nextStartedActivity returns null once the queue is empty, which ends the sequence; the
        // switch and the history button each started PremiumActivity once.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }
            .filter { it.component?.className == PremiumActivity::class.java.name }.count()
        assertEquals(2, opened)
    }
}
