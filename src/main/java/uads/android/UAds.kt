/*
 * Declares the calls an app uses to drive the ad library. Startup takes an API URL and a premium
 * flag. The display calls report completion through callbacks, and open ads are registered against
 * an Application with extra conditions. The interface also gives access to the unit helpers and to
 * a units request API that a setter can replace.
 */
package uads.android

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.Job

import uads.android.api.UnitsRequest
import uads.android.help.AdUnitsHelper
import uads.android.help.NativeAdHelper
import uads.android.settings.NativeAdVersions

interface UAds {
    /**
     * Returns a Job, so the caller can wait for the startup work or cancel it.
     */
    suspend fun startUADS(apiUrl: String, hasPremium: Boolean = false): Job
    fun setPremiumState(hasPremium: Boolean)
    suspend fun setBackupUnits(stringifiedJson: String)
    suspend fun brokeNativeAd()
    suspend fun showLaunchInter(activity: Activity, onAdFinish: () -> Unit)
    suspend fun displayInter(activity: Activity, onAdFinish: () -> Unit)
    fun showNativeAd(activity: AppCompatActivity, frameLayout: FrameLayout, style: NativeAdVersions)
    suspend fun displayReward(activity: Activity, onRewardFinish: (Boolean) -> Unit)

    fun startOpenAds(app: Application)
    fun addOpenAdCondition(restrictionUnit: (Activity) -> Boolean)


    fun getAdBlocksHelper(): AdUnitsHelper
    fun getNativeAdsHelper(): NativeAdHelper

    fun getAdBlocksRequestApi(): UnitsRequest
    fun setAdBlocksRequestApi(unitsRequestApi: UnitsRequest)
}
