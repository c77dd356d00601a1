package uads.android

import kotlinx.coroutines.delay

suspend fun showLaunchInterFallback(onAdFinish: () -> Unit) {
    // Ends the flow after a fixed 2-second wait without showing an ad.
    delay(2000L)
    onAdFinish()
}
