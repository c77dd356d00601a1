/*
 * Holds the active ad unit set and answers lookups by ad type. Backup and cloud sets replace the
 * held set only when both the app id and the interstitial unit are non-empty. A cloud set that
 * fails this check leaves any earlier set in place. initUADS passes the held set to AdPreloader
 * and then runs an optional action. When a native lookup finds no unit, checkAdBlocks asks
 * UnitsRequest to retry; a non-null result is stored and initialization runs again.
 */
package uads.android.help

import android.app.Application
import android.util.Log

import uads.android.api.UnitsRequest
import uads.android.callback.OnInit
import uads.android.models.AdType
import uads.android.settings.AdBlocks

class AdUnitsHelper(
    private val app: Application,
    private val onInit: OnInit,
    private val blocksRequest: UnitsRequest
) {
    /**
     * Stays null until a valid set is stored. Every lookup below treats null the same as a missing
     * unit.
     */
    private var adType: AdBlocks? = null
    fun setCloudAdBlocks(adType: AdBlocks) {
        if (adType.app.isNotEmpty() && adType.interstitial.isNotEmpty()) this.adType = adType
        else if (this.adType == null) {
            Log.e("uads_ERROR", "UADS: AD blocks is null.")
            Log.e("uads_ERROR", "==================")
            Log.e("uads_ERROR", "UADS:Default ad blocks not specified")
            Log.e("uads_ERROR", "==================")
        } else {
            Log.e("uads_ERROR", "Server returned incorrect ad blocks. Using default blocks. ")
        }
    }

    fun setBackupAdBlocks(adType: AdBlocks) {
        if (adType.app.isNotEmpty() && adType.interstitial.isNotEmpty()) {
            this.adType = adType
        } else {
            Log.e("uads_ERROR", "Failed to setup default ad units.")
        }
    }

    val isAdmob: Boolean get() = adType != null && adType!!.admob
    fun getBlock(adType: AdType): String {
        return when (adType) {
            // A missing set or missing field gives an empty string instead of null.
            AdType.BANNER -> this.adType?.banner ?: ""
            AdType.INTERSTITIAL -> this.adType?.interstitial ?: ""
            AdType.OPEN -> this.adType?.open ?: ""
            AdType.NATIVE -> this.adType?.native ?: ""
            AdType.REWARD -> this.adType?.rewarded ?: ""
        }
    }

    fun checkAdBlocks(adType: AdType, correctCallback: (Boolean) -> Unit) {
        when (adType) {
            AdType.BANNER -> correctCallback(!this.adType?.banner.isNullOrEmpty())
            AdType.INTERSTITIAL -> correctCallback(!this.adType?.interstitial.isNullOrEmpty())
            AdType.OPEN -> correctCallback(!this.adType?.open.isNullOrEmpty())
            AdType.NATIVE -> {
                // correctCallback runs right after retry is started. It therefore sees a refetched
                // native unit only if retry delivered its result before returning.
                if (this.adType?.native.isNullOrEmpty())
                    refetchAdBlocks()
                correctCallback(!this.adType?.native.isNullOrEmpty())
            }

            AdType.REWARD -> correctCallback(!this.adType?.rewarded.isNullOrEmpty())
        }
    }

    private fun refetchAdBlocks() {
        blocksRequest.retry {
            it?.let {
                setCloudAdBlocks(it)
                // Initializes the SDK again with the newly stored set. No follow-up action is
                // needed, so null is passed.
                initUADS(null)
            }
        }
    }

    fun initUADS(action: (() -> Unit)?) {
        adType?.let {
            AdPreloader.prepareAds(app, it, onInit)
        }
        // The action runs immediately, even when no set is held, and does not wait for SDK
        // initialization to finish.
        action?.invoke()
    }
}
