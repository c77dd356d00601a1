package uads.android

import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import uads.android.help.SizeUtils
import uads.android.settings.NativeAdVersions

suspend fun UAdsImpl.showNativeAdInFrame(
    frameLayout: FrameLayout,
    activity: AppCompatActivity,
    styleBig: NativeAdVersions,
    styleSmall: NativeAdVersions,
) {
    // Suspends until the frame's measured height in pixels is known. The size tiers below use that
    // height converted to dp.
    val h = getHeightAw(frameLayout)
    val height = h.await()
    val dp = SizeUtils.pxToDp(app, height)

    Log.d("uads_DEBUG_NATIVE", "show ad in frame: on layout measured")
    // 270 dp or more gets the big style, and 150 to 269 dp gets the small style.
    if (dp >= 270) {
        Log.d("uads_DEBUG_NATIVE", "show ad in frame: on layout measured: big")
        advScope.launch {
            // Premium status is read when the coroutine runs, not when it is launched.
            if (hasPremium) return@launch
            Log.e("uads", "Showing big native ad. Preloaded :${mNativeAd != null}")

            // Uses a preloaded ad if one exists. Otherwise it loads one and waits for it.
            if (mNativeAd == null) {
                val loadNativeAd = awaitLoadNative()
                mNativeAd = loadNativeAd.await()
            }
            Log.e("uads", "Showing big native ad. Load status : ${mNativeAd != null}")

            nativeAdsHelper.showNativeAd(frameLayout, styleBig, mNativeAd)
            // A shown ad is used up, so it is cleared and a fresh one is preloaded.
            mNativeAd = null
            prepareNativeAd()
        }
    } else if (dp >= 150) {
        advScope.launch {
            if (hasPremium) return@launch
            if (mNativeAd == null) {
                val loadNativeAd = awaitLoadNative()
                mNativeAd = loadNativeAd.await()
            }
            nativeAdsHelper.showNativeAd(frameLayout, styleSmall, mNativeAd)
            mNativeAd = null
            prepareNativeAd()
        }
    } else if (dp >= 50 && !hasPremium) {
        displayBanner(activity, frameLayout)
    }
}
