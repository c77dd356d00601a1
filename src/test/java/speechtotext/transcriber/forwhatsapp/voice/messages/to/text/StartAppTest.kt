/*
 * Launches MainActivity with the launcher intent and follows it from the splash to onboarding,
 * then saves a picture of that screen and prints its texts. When the audio system property names a
 * file, it also starts TranscribeServer, shares the file to TranscribeActivity as a share sheet
 * would, and polls the main looper against a real-time deadline while the request runs on other
 * threads. The transcription is only printed, never asserted.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ActivityTranscribeBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.TranscribeActivity

/**
 * Starts the app as a user does, from the launcher. Also the README's start command:
 * `mvn -q test -Dtest=StartAppTest [-Daudio=voice.ogg]` writes target/start.png, prints the texts on the
 * screen and, given an audio file, shares it to the app and prints the text that comes back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @After
    fun tearDown() = stopApp()

    @Test
    fun launcherStartsMainActivityOnTheSplashThenOnboarding() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcherIntent()).setup().get()
        assertTrue(activity.application is App)
        assertEquals(R.id.splashFragment, activity.navController?.currentDestination?.id)

        // Eight seconds of looper time carry the app past the splash.
        idleFor(8_000)
        assertEquals(R.id.onBoardingFragment, activity.navController?.currentDestination?.id)
        val root = activity.window.decorView
        // Glide loads off the main thread, so the looper is idled in real time until the picture
        // is set; without the wait the PNG would lack it.
        idleMainUntil { root.findViewById<android.widget.ImageView>(R.id.img).drawable != null } // Glide's picture
        snapshot(root, File("target/start.png"))
        println("Screen: " + texts(root))

        // A missing or blank audio property skips the share.
        System.getProperty("audio")?.takeIf { it.isNotBlank() }?.let { share(File(it)) }
    }

    private fun share(audio: File) {
        TranscribeServer.start()
        val uri = Uri.fromFile(audio.absoluteFile)
        val context = RuntimeEnvironment.getApplication()
        // A device's decoder reads the duration; Robolectric's retriever is told it.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION,
            (System.getProperty("audio.millis") ?: "3000")
        )
        val send = Intent(Intent.ACTION_SEND).setType("audio/ogg").putExtra(Intent.EXTRA_STREAM, uri)
            .setClassName(context, TranscribeActivity::class.java.name)
        val activity = Robolectric.buildActivity(TranscribeActivity::class.java, send).setup().get()
        // The content view's first child is the activity's inflated layout, bound again here only
        // to read its result text.
        val result = ActivityTranscribeBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // Polls for up to 60 s of real time; afterwards the text is printed whether or not it
        // arrived.
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline && result.resultText.text.isBlank()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        println("Transcribed: " + result.resultText.text)
    }
}
