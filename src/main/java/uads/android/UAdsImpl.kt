/*
 * Implements the app's ad service on top of Unity Ads and AdMob. startUADS records the premium
 * state and returns a lazy job that fetches ad units, initialises the SDK and preloads a native
 * ad; the open-ad flow joins that job before showing anything. All ad unit ids come from one
 * AdUnitsHelper, made on first use, and every load or show reads its id from there. Each display
 * method checks hasPremium first and skips the ad for premium users.
 */
package uads.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import uads.android.api.UnitsRequest
import uads.android.callback.OnInit
import uads.android.help.AdUnitsHelper
import uads.android.help.NativeAdHelper
import uads.android.models.AdType
import uads.android.settings.AdBlocks
import uads.android.settings.NativeAdVersions

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Interstitial, rewarded and open ads play through Unity Ads; native ads and banners come from
 * AdMob. Premium users are shown none of them.
 */
class UAdsImpl(val app: Application) : UAds {
    /**
     * Runs on the main thread; SupervisorJob keeps one failed child from cancelling the others.
     */
    val advScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Read by every display method at call time; set by startUADS and setPremiumState.
     */
    var hasPremium = false
    /**
     * Filled asynchronously by prepareNativeAd and cleared by brokeNativeAd; stays null while a
     * load is in flight or after it fails.
     */
    var mNativeAd: NativeAd? = null

    // Internal, so their getters do not clash with UAds' getAdBlocksHelper and getNativeAdsHelper.
    // adBlocksHelper stays null until units are first set.
    internal var adBlocksHelper: AdUnitsHelper? = null
    internal val nativeAdsHelper = NativeAdHelper()

    /**
     * startUADS reads this field when its job runs, while the helper keeps whatever object it was
     * built with.
     */
    private var unitsRequest = UnitsRequest()
    /**
     * Null means no restriction: null?.invoke gives null, and null != false is true.
     */
    private var openAdCondition: ((Activity) -> Boolean)? = null
    /**
     * Set by startUADS; the open-ad flow joins it, which also starts it if it is still lazy.
     */
    private var startJob: Job? = null

    // Runs again after every refetch of the units, so only the interstitial is prepared here.
    private val onInit = object : OnInit {
        override fun OnInit() {
            advScope.launch { prepareUnityInter() }
        }
    }

    /**
     * The returned job is lazy: it fetches the units when started or joined. A failed fetch keeps
     * the backup units, and the SDK is initialised either way.
     */
    override suspend fun startUADS(apiUrl: String, hasPremium: Boolean): Job {
        this.hasPremium = hasPremium
        return advScope.launch(start = CoroutineStart.LAZY) {
            // The request must call back exactly once: if it never does, this job and any open-ad
            // join stay suspended, and a second call throws IllegalStateException.
            val blocks = suspendCoroutine { cont -> unitsRequest.request(apiUrl) { cont.resume(it) } }
            // A null result keeps whatever backup units were set; fetched units are stored before
            // init reads them.
            blocks?.let { getAdBlocksHelper().setCloudAdBlocks(it) }
            getAdBlocksHelper().initUADS(null)
            // Comes after init, so the native check sees the final units.
            prepareNativeAd()
        }.also { startJob = it }
    }

    override fun setPremiumState(hasPremium: Boolean) {
        // Affects only later calls; an ad already on screen keeps playing.
        this.hasPremium = hasPremium
    }

    /**
     * Empty text (an asset that could not be read) sets nothing.
     */
    override suspend fun setBackupUnits(stringifiedJson: String) {
        // Malformed JSON makes Gson throw JsonSyntaxException out of this call.
        Gson().fromJson(stringifiedJson, AdBlocks::class.java)?.let {
            getAdBlocksHelper().setBackupAdBlocks(it)
        }
    }

    override suspend fun brokeNativeAd() {
        // prepareNativeAd loads asynchronously, so mNativeAd is still null when this returns.
        mNativeAd = null
        prepareNativeAd()
    }

    override suspend fun showLaunchInter(activity: Activity, onAdFinish: () -> Unit) {
        // The callback runs at once, on the caller's coroutine.
        if (hasPremium) {
            logPremiumUser()
            onAdFinish()
            return
        }
        showLaunchInterScope(onAdFinish, activity)
    }

    /**
     * Ends the launch flow after 10 seconds whatever the ad does, so the splash never waits longer.
     */
    suspend fun showLaunchInterFinish(onAdFinish: () -> Unit, adScope: CoroutineScope) {
        // When this runs inside adScope, an earlier cancel from the ad flow interrupts delay, so
        // onAdFinish is not called a second time here.
        delay(10 * 1000)
        onAdFinish()
        adScope.cancel()
    }

    /**
     * Without an interstitial unit the 2-second fallback ends the flow. Either way the end
     * cancels adScope, which stops the 10-second limit.
     */
    suspend fun showLaunchInterAdSequence(
        uads: UAdsImpl,
        adScope: CoroutineScope,
        onAdFinish: () -> Unit,
        activity: Activity
    ) {
        // Ordered so the caller's callback has run before the scope, and whatever runs in it, is
        // cancelled.
        val finish = {
            onAdFinish()
            adScope.cancel()
        }
        // True when the helper was never built, the unit is null or the id is empty; any of these
        // takes the fallback.
        if (uads.adBlocksHelper?.getBlock(AdType.INTERSTITIAL).isNullOrEmpty())
            showLaunchInterFallback(finish)
        else
            uads.showLaunchInterAfterDelay(activity, finish)
    }

    /**
     * onAdFinish runs once the ad closes or fails to show.
     */
    override suspend fun displayInter(activity: Activity, onAdFinish: () -> Unit) {
        if (hasPremium) {
            logPremiumUser()
            onAdFinish()
            return
        }
        // The Boolean is ignored; the next interstitial is loaded after every show, completed or
        // failed.
        showUnity(activity, AdType.INTERSTITIAL) {
            onAdFinish()
            prepareUnityInter()
        }
    }

    /**
     * The ad is loaded when asked for. The callback gets true only for an ad watched to the end;
     * premium users get the reward without an ad.
     */
    override suspend fun displayReward(activity: Activity, onRewardFinish: (Boolean) -> Unit) {
        if (hasPremium) {
            logPremiumUser()
            onRewardFinish(true)
            return
        }
        // A failed load reports false without trying to show.
        loadUnity(AdType.REWARD) { loaded ->
            if (loaded) showUnity(activity, AdType.REWARD, onRewardFinish) else onRewardFinish(false)
        }
    }

    override fun showNativeAd(
        activity: AppCompatActivity,
        frameLayout: FrameLayout,
        style: NativeAdVersions
    ) {
        advScope.launch {
            showNativeAdInFrame(frameLayout, activity, style, NativeAdVersions.SMALL)
        }
    }

    /**
     * Shows the open ad when the app comes to the front (its first activity starts), once the ads
     * have started and the activity is shown, if the condition allows it for that activity. A
     * condition that cannot be asked (it throws) allows none.
     */
    override fun startOpenAds(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Counts activities between onStart and onStop; 0 means none is visible.
            private var started = 0

            override fun onActivityStarted(activity: Activity) {
                // Post-increment: the first start sees 0, sets 1 and goes on, while a second
                // activity sees 1 and returns. After all activities stop the count is 0 again, so
                // the next start can show the ad again.
                if (started++ > 0) return
                advScope.launch {
                    // Null when startUADS was never called, so nothing is awaited.
                    startJob?.join()
                    val allowed = runCatching { openAdCondition?.invoke(activity) != false }.getOrDefault(false)
                    // Checked after the join, so a premium change made while waiting counts.
                    if (hasPremium || !allowed) return@launch
                    // A failed load shows nothing; after a show the result is only logged.
                    loadUnity(AdType.OPEN) { loaded ->
                        if (loaded) showUnity(activity, AdType.OPEN) { Log.d("uads", "Open ad shown") }
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                started--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * The open ad may show only where restrictionUnit returns true. A later call replaces the
     * condition.
     */
    override fun addOpenAdCondition(restrictionUnit: (Activity) -> Boolean) {
        openAdCondition = restrictionUnit
    }

    fun prepareUnityInter() {
        // Preload only: the load result is discarded.
        loadUnity(AdType.INTERSTITIAL) {}
    }

    /**
     * Preloads a native ad into mNativeAd when the units have a native id.
     */
    fun prepareNativeAd() {
        // Does nothing while adBlocksHelper is null, since units were never set.
        adBlocksHelper?.checkAdBlocks(AdType.NATIVE) { correct ->
            if (correct) advScope.launch { mNativeAd = awaitLoadNative().await() }
        }
    }

    /**
     * Completes with the loaded ad, or with null when it fails to load.
     */
    fun awaitLoadNative(): Deferred<NativeAd?> {
        val nativeAd = CompletableDeferred<NativeAd?>()
        // Without a helper the unit id is empty.
        AdLoader.Builder(app, adBlocksHelper?.getBlock(AdType.NATIVE) ?: "")
            .forNativeAd { nativeAd.complete(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("uads", "Native ad failed to load: $error")
                    // complete returns false once the deferred is already completed, so only the
                    // first result counts.
                    nativeAd.complete(null)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
        return nativeAd
    }

    fun displayBanner(activity: Activity, frameLayout: FrameLayout) {
        // A fresh AdView on each call; removeAllViews first drops the previous banner and anything
        // else in the frame.
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(adBlocksHelper?.getBlock(AdType.BANNER) ?: "")
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Completes with the frame's height in pixels once it has been laid out.
     */
    fun getHeightAw(frameLayout: FrameLayout): Deferred<Int> {
        val height = CompletableDeferred<Int>()
        frameLayout.post { height.complete(frameLayout.height) }
        return height
    }

    private fun loadUnity(type: AdType, onLoaded: (Boolean) -> Unit) {
        // A missing helper passes a null placement id.
        UnityAds.load(adBlocksHelper?.getBlock(type), object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                onLoaded(true)
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String?,
                error: UnityAds.UnityAdsLoadError?,
                message: String?
            ) {
                Log.e("uads", "Unity ad $placementId failed to load: $message")
                // Failures are logged and reported as false, so callers get an answer instead of
                // waiting.
                onLoaded(false)
            }
        })
    }

    /**
     * onFinish gets true only when the ad played to the end; a failure to show gives false.
     */
    private fun showUnity(activity: Activity, type: AdType, onFinish: (Boolean) -> Unit) {
        UnityAds.show(
            activity,
            adBlocksHelper?.getBlock(type),
            UnityAdsShowOptions(),
            object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(
                    placementId: String?,
                    error: UnityAds.UnityAdsShowError?,
                    message: String?
                ) {
                    // Start and click are ignored; only failure and completion call onFinish.
                    onFinish(false)
                }

                override fun onUnityAdsShowStart(placementId: String?) {
                }

                override fun onUnityAdsShowClick(placementId: String?) {
                }

                override fun onUnityAdsShowComplete(
                    placementId: String?,
                    state: UnityAds.UnityAdsShowCompletionState?
                ) {
                    // A skipped ad reports false, so a rewarded video closed early gives no
                    // reward.
                    onFinish(state == UnityAds.UnityAdsShowCompletionState.COMPLETED)
                }
            })
    }

    override fun getAdBlocksHelper(): AdUnitsHelper =
        adBlocksHelper ?: AdUnitsHelper(app, onInit, unitsRequest).also { adBlocksHelper = it }

    override fun getNativeAdsHelper(): NativeAdHelper = nativeAdsHelper

    override fun getAdBlocksRequestApi(): UnitsRequest = unitsRequest

    override fun setAdBlocksRequestApi(unitsRequestApi: UnitsRequest) {
        // Replaces the object startUADS fetches with; a helper already built keeps the old one.
        unitsRequest = unitsRequestApi
    }
}
