package uads.android

import android.app.Activity
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import kotlinx.coroutines.delay
import uads.android.models.AdType

suspend fun UAdsImpl.showLaunchInterAfterDelay(activity: Activity, onAdFinish: () -> Unit) {
    // Waits 5 seconds (5 * 1000 ms) before showing the interstitial.
    delay(5 * 1000)

    UnityAds.show(
        activity,
        adBlocksHelper?.getBlock(AdType.INTERSTITIAL),
        UnityAdsShowOptions(),
        object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(
                placementId: String?,
                error: UnityAds.UnityAdsShowError?,
                message: String?
            ) {
                // On failure the caller is notified first and the next interstitial is prepared
                // afterwards. Completion does these in the opposite order.
                onAdFinish()
                prepareUnityInter()
            }

            // Start and click are ignored, so only failure or completion ends the flow.
            override fun onUnityAdsShowStart(placementId: String?) {
            }

            override fun onUnityAdsShowClick(placementId: String?) {
            }

            override fun onUnityAdsShowComplete(
                placementId: String?,
                state: UnityAds.UnityAdsShowCompletionState?
            ) {
                prepareUnityInter()
                onAdFinish()
            }
        }
    )
}
