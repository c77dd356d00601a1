/*
 * Helpers shared by the Robolectric tests: moving the main looper on, stopping Koin between tests,
 * reading a screen's texts, saving a view as PNG, and running the external Python transcription
 * server and espeak-ng. TranscribeServer starts its process once per JVM and publishes its address
 * in the transcribe.url system property.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.net.Socket
import java.time.Duration
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper on for the given time, as a device would while the user waits. */
fun idleFor(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

/** Robolectric makes a new App for every test, in one JVM: each test stops the Koin that App started. */
fun stopApp() = stopKoin()

/** The texts shown on a screen, in order. */
fun texts(view: View): List<String> = when {
    // A hidden view hides its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Draws a view to a PNG file. */
fun snapshot(view: View, file: File) {
    // coerceAtLeast(1) because createBitmap throws for a zero width or height, which a view that
    // was never laid out has.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(android.graphics.Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The transcription replacement from stubs/, started on a free local port; the app is pointed at it. */
object TranscribeServer {
    private var process: Process? = null
    /**
     * Port 0 lets the OS pick a free port; the socket is closed at once so the Python server can
     * bind that number.
     */
    private val port = java.net.ServerSocket(0).use { it.localPort }

    fun start() {
        if (process?.isAlive == true) return
        val script = System.getProperty("transcribe.server") ?: "stubs/transcribe-server/server.py"
        process = ProcessBuilder("python3", script, port.toString()).inheritIO().start()
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        // Polls with a TCP connect every 100 ms for up to 20 s; after that it goes on without an
        // error.
        while (System.nanoTime() < deadline) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) break
            Thread.sleep(100)
        }
        System.setProperty("transcribe.url", "http://127.0.0.1:$port/")
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
    }
}

/** Speaks a sentence to a WAV file with Debian's espeak-ng, as voice input. */
fun speak(sentence: String, file: File): File {
    file.parentFile?.mkdirs()
    ProcessBuilder("espeak-ng", "-v", "en-us+m3", "-s", "110", "-w", file.path, sentence).inheritIO().start().waitFor()
    return file
}
