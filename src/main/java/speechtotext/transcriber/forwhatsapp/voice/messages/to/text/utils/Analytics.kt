/*
 * Logs a Firebase Analytics event with an empty parameter bundle. The Fragment and Activity
 * variants reach the same call through their context, and the pro variants prefix the name, so
 * logevpro("buy") records wavo_pro_api_buy.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

fun Context.logev(ev: String){
    val fb = FirebaseAnalytics.getInstance(this)
    fb.logEvent(ev, bundleOf())
}
fun Fragment.logev(ev: String) = requireContext().logev(ev)
fun Activity.logev(ev: String) = (this as Context).logev(ev)

fun Context.logevpro(ev: String){
    val fb = FirebaseAnalytics.getInstance(this)
    fb.logEvent("wavo_pro_api_$ev", bundleOf())
}

fun Fragment.logevpro(ev: String) = requireContext().logevpro(ev)
fun Activity.logevpro(ev: String){
    val fb = FirebaseAnalytics.getInstance(this)
    fb.logEvent("wavo_pro_api_$ev", bundleOf())
}
