/*
 * Initializes one ad SDK for a given set of ad blocks: AdMob when the admob flag is set, otherwise
 * Unity Ads with adType.app as the game id. In both cases OnInit fires from the SDK's completion
 * listener, so readiness is reported asynchronously. AdUnitsHelper.initUADS is the caller shown
 * here.
 */
package uads.android.help

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

import uads.android.callback.OnInit
import uads.android.settings.AdBlocks

internal object AdPreloader {
    fun prepareAds(app: Application, adType: AdBlocks, onInit: OnInit) {
        if (adType.admob) {
            try {
                // If the package lookup fails, or metaData is a null Bundle, the exception is
                // caught below and only printed. On that path onInit never fires.
                val info: ApplicationInfo = app.packageManager
                    .getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                // Inject the AdMob application id into the manifest meta-data before initializing
                info.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", adType.app)
                // The completion lambda ignores initializationStatus, so onInit is called without
                // checking the status of any adapter.
                MobileAds.initialize(app) { initializationStatus: InitializationStatus ->
                    onInit.OnInit()
                    Log.e("uads", "uads Initialized Successfully")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else {
            // In the Unity Ads initialize call, the third argument is the test-mode flag, so this
            // is not a test-mode initialization.
            UnityAds.initialize(
                app,
                adType.app,
                false,
                object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        onInit.OnInit()
                        Log.e("uads", "uads Unity Initialized Successfully")
                    }

                    // Initialization failures are ignored
                    override fun onInitializationFailed(
                        error: UnityAds.UnityAdsInitializationError?,
                        message: String?
                    ) {
                    }
                })
        }
    }
}
