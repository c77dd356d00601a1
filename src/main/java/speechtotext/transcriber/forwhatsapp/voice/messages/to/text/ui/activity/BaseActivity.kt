/*
 * Holds billing and ad objects for subclass activities, resolved lazily from Koin on first access,
 * so Koin must be started before either is used.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity

import androidx.appcompat.app.AppCompatActivity
import com.zenberio.billing.ZenbeRio
import org.koin.android.ext.android.inject
import uads.android.UAds

/**
 * Gives the app's activities billing and ads from Koin.
 */
abstract class BaseActivity : AppCompatActivity() {
    protected val zenbeRio: ZenbeRio by inject()
    protected val ad: UAds by inject()
}
