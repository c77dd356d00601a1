/*
 * Holds billing, ads and the minutes repository for subclass fragments; each is resolved lazily
 * from Koin on first access, so Koin must be running by then.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import androidx.fragment.app.Fragment
import com.zenberio.billing.ZenbeRio
import org.koin.android.ext.android.inject
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.MinutesRepo
import uads.android.UAds

/**
 * Gives every fragment billing, ads and the minutes account from Koin.
 */
abstract class BaseFragment : Fragment() {
    protected val zenbeRio: ZenbeRio by inject()
    protected val ad: UAds by inject()
    protected val minutesRepo: MinutesRepo by inject()
}
