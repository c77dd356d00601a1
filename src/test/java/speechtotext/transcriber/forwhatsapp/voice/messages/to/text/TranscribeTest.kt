/*
 * Robolectric tests of TranscribeActivity, which turns a shared or picked voice file into text:
 * the request it sends, the text and buttons it shows, the minutes it charges, the history it
 * keeps and how it fails. Most tests point the app at a Recorder, an in-process HTTP server,
 * through the transcribe.url system property, which tearDown restores. Audio is a temp file whose
 * duration is told to Robolectric's MediaMetadataRetriever, which cannot decode it. Network work
 * runs off the main thread, so tests wait with idleMainUntil, which idles the main looper in real
 * time until a condition holds or time runs out.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.api.ApiResponse
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PlansConfig
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.db.HistoryRepo
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ActivityTranscribeBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.models.Language
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.PremiumActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.TranscribeActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs

/** Runs the main looper until the condition holds, while the app's IO work goes on. */
internal fun idleMainUntil(seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    // Each round runs the main looper's queued tasks, then sleeps 50 ms so IO threads can finish
    // and post their results.
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    // Checked again after the loop so a timeout fails here, not at a later, less telling
    // assertion.
    assertTrue(done())
}

@RunWith(RobolectricTestRunner::class)
class TranscribeTest {
    /** A local service in the test: records each request's body and gives the set answer. */
    private class Recorder(var status: Int = 200, var text: String = "hello from the service") {
        /**
         * Written on the server's handler thread and read by the test thread, hence a thread-safe
         * list.
         */
        val bodies = CopyOnWriteArrayList<String>()
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Bodies are read as ISO-8859-1, one char per byte, so a multipart body holding binary
            // audio can be searched as text.
            createContext("/transcribe") { ex ->
                bodies += String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
                val out = Gson().toJson(ApiResponse(1f, text, "en")).toByteArray()
                // The status applies to the same JSON body, so a 500 still carries text, and the
                // error test expects that text not to be shown.
                ex.sendResponseHeaders(status, out.size.toLong())
                ex.responseBody.use { it.write(out) }
            }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}/"
        fun stop() = server.stop(0)
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance per test, so this is the value from before this test's record().
     */
    private val url = System.getProperty("transcribe.url")
    private var recorder: Recorder? = null
    private lateinit var activity: TranscribeActivity

    @After
    fun tearDown() {
        recorder?.stop()
        // Restored, or cleared if it was unset, so a Recorder's URL does not reach the next test.
        if (url == null) System.clearProperty("transcribe.url") else System.setProperty("transcribe.url", url)
        stopApp()
    }

    private fun record() = Recorder().also { recorder = it; System.setProperty("transcribe.url", it.url) }

    private fun audio(millis: Long = 1000): Uri {
        // The file holds the text voice bytes, not audio; tests look for it in the request body,
        // and the duration comes only from the metadata below, 1000 ms by default.
        val uri = Uri.fromFile(File.createTempFile("voice", ".ogg").apply { writeText("voice bytes") })
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, millis.toString()
        )
        return uri
    }

    private fun share(uri: Uri?): ActivityTranscribeBinding {
        val send = Intent(Intent.ACTION_SEND).setType("audio/ogg").setClassName(context, TranscribeActivity::class.java.name)
        uri?.let { send.putExtra(Intent.EXTRA_STREAM, it) }
        return open(send)
    }

    private fun open(intent: Intent): ActivityTranscribeBinding {
        activity = Robolectric.buildActivity(TranscribeActivity::class.java, intent).setup().get()
        return ActivityTranscribeBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call yields the
     * next started activity, or null.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun sharedVoiceMessageShowsTheReplacementsTextAndChargesItsDuration() {
        // The only test against the external Python server, with speech made by espeak-ng and
        // turned into Ogg Opus by ffmpeg; -y overwrites an earlier run's file.
        TranscribeServer.start()
        val wav = speak("hello world this is a test", File("target/voice/test.wav"))
        val ogg = File("target/voice/test.ogg")
        ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", wav.path, "-c:a", "libopus", ogg.path)
            .inheritIO().start().waitFor()
        // The test first asks the service itself for this file's text and duration, so the
        // assertions follow whatever the server transcribes.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "audio.ogg", ogg.asRequestBody()).build()
        val request = Request.Builder().url(System.getProperty("transcribe.url") + "transcribe")
            .header("Authorization", "test").post(form).build()
        val expected = OkHttpClient().newCall(request).execute()
            .use { Gson().fromJson(it.body!!.string(), ApiResponse::class.java) }
        assertTrue(expected.text.isNotBlank())

        // Seconds to milliseconds, e.g. 2.4 s gives 2400; told to the retriever so the charge can
        // be compared with the service's duration.
        val millis = (expected.duration * 1000).toLong()
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, Uri.fromFile(ogg.absoluteFile)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, millis.toString()
        )
        val screen = share(Uri.fromFile(ogg.absoluteFile))
        idleMainUntil(90) { screen.resultText.text.isNotEmpty() }
        assertEquals(expected.text, screen.resultText.text.toString())
        assertEquals(View.GONE, screen.progress.visibility)
        assertEquals(millis, wastedThisMonth())
    }

    @Test
    fun homeFileButtonOpensTheAudioPickerThenTranscribesThePickedFile() {
        val service = record()
        val main = openHome()
        main.findViewById<View>(R.id.btn_file).performClick()
        idleFor(100)
        // Takes started-for-result intents until the picker's ACTION_GET_CONTENT; if none comes,
        // the sequence ends at null and first throws NoSuchElementException.
        val pick = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.action == Intent.ACTION_GET_CONTENT }
        assertEquals("audio/*", pick.intent.type)

        val uri = audio()
        // Answers the picker with the file as if the user chose it; home then starts
        // TranscribeActivity with the uri as a string extra.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(TranscribeActivity::class.java.name, next.component?.className)
        assertEquals(uri.toString(), next.getStringExtra("uriStr"))

        val screen = open(next)
        idleMainUntil { screen.resultText.text.toString() == "hello from the service" }
        assertTrue(service.bodies.single().contains("voice bytes"))
    }

    @Test
    fun resultCanBeCopiedSharedAndLeadsToTheAppAndPremium() {
        record()
        val screen = share(audio())
        idleMainUntil { screen.resultText.text.isNotEmpty() }
        assertEquals(View.VISIBLE, screen.premBanner.visibility)
        assertEquals("Only 4.99$ per month", screen.price.text.toString())
        idleMainUntil { screen.nativeAdHolder.getChildAt(0) is androidx.cardview.widget.CardView } // native_big_one

        screen.btnCopy.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("hello from the service", clipboard.primaryClip!!.getItemAt(0).text.toString())

        screen.btnShare.performClick()
        idleFor(100)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("hello from the service", send.getStringExtra(Intent.EXTRA_TEXT))

        // Each started() takes one intent, so the two buttons are checked in the order clicked.
        screen.btnOpenWavo.performClick()
        assertEquals(MainActivity::class.java.name, started().component?.className)
        screen.btnPremium.performClick()
        assertEquals(PremiumActivity::class.java.name, started().component?.className)
    }

    @Test
    fun notEnoughMinutesShowsUsageExceededAndSendsNothing() {
        val service = record()
        // Six minutes, 360,000 ms, is more than the 5 minutes a fresh App has, so nothing is sent.
        val screen = share(audio(millis = 6 * 60_000))
        idleMainUntil { screen.btnUnlock.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.usage_exceed), screen.resultText.text.toString())
        assertEquals(View.GONE, screen.linearLayout2.visibility)
        // The screen opens PremiumActivity by itself; the Unlock button opens it a second time.
        assertEquals(PremiumActivity::class.java.name, started().component?.className)
        screen.btnUnlock.performClick()
        assertEquals(PremiumActivity::class.java.name, started().component?.className)
        assertEquals(0L, wastedThisMonth())
        assertTrue(service.bodies.isEmpty())
    }

    @Test
    fun aMissingUriOrAServiceErrorEndsInAnErrorToast() {
        val service = record()
        share(null)
        idleMainUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("uri is null", ShadowToast.getTextOfLatestToast())
        assertTrue(service.bodies.isEmpty())

        // On the free plan history is not kept anyway, so Gold makes the empty-history check below
        // meaningful.
        get<MinutesRepo>(MinutesRepo::class.java).currentPlan = PlansConfig.GOLD
        service.status = 500
        // Cleared so the wait below sees the new toast, not uri is null from the first share.
        ShadowToast.reset()
        val screen = share(audio())
        idleMainUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"))
        assertEquals("", screen.resultText.text.toString())
        assertEquals(View.GONE, screen.progress.visibility)
        assertTrue(runBlocking { get<HistoryRepo>(HistoryRepo::class.java).getHistory() }.isEmpty())
    }

    @Test
    fun historyIsSavedOnlyWhenEnabledAndNotOnTheFreePlan() {
        val service = record()
        val minutes = get<MinutesRepo>(MinutesRepo::class.java)
        val history = get<HistoryRepo>(HistoryRepo::class.java)
        val prefs = Prefs(context)
        // Each run waits for its own reply text, so one share has finished before the next changes
        // plan and settings.
        fun transcribe(plan: PlansConfig, enabled: Boolean, text: String) {
            minutes.currentPlan = plan
            prefs.isHistoryEnabled = enabled
            service.text = text
            val screen = share(audio())
            idleMainUntil { screen.resultText.text.toString() == text }
        }
        transcribe(PlansConfig.FREE, true, "free")
        transcribe(PlansConfig.GOLD, false, "disabled")
        transcribe(PlansConfig.SILVER, true, "saved")
        // Only Silver with history on is saved: Free is left out despite the setting, and Gold had
        // it switched off.
        assertEquals(listOf("saved"), runBlocking { history.getHistory() }.map { it.content })
    }

    @Test
    fun autoSendsNoLangPartAndAPickedLanguageSendsItsCode() {
        val service = record()
        val first = share(audio())
        idleMainUntil { first.resultText.text.isNotEmpty() }
        // With no language chosen the form has no lang part at all.
        assertFalse(service.bodies.last().contains("name=\"lang\""))

        Prefs(context).selectedLang = Language("German", "de")
        val second = share(audio())
        idleMainUntil { second.resultText.text.isNotEmpty() }
        // Matches a part headed name="lang", any further header lines, a blank line, then de, with
        // multipart's CRLF line ends.
        assertTrue(Regex("name=\"lang\"\r\n(.*\r\n)*\r\nde\r\n").containsMatchIn(service.bodies.last()))
    }
}
