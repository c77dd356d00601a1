package uads.android

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun UAdsImpl.showLaunchInterScope(onAdFinish: () -> Unit, activity: Activity) {
    // SupervisorJob keeps a failure in one child from cancelling the other. Both children run on
    // the main thread.
    val adScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    adScope.launch {
        showLaunchInterFinish(onAdFinish, adScope)
    }
    adScope.launch {
        showLaunchInterAdSequence(
            this@showLaunchInterScope,
            adScope,
            onAdFinish,
            activity
        )
    }
}
