package uads.android.settings

/**
 * One set of ad unit ids, read by Gson from the units JSON. app is the AdMob app id or the Unity
 * game id, and admob picks which of the two SDKs is initialised. Every field has a default, so a
 * field missing from the JSON stays empty instead of null.
 */
data class AdBlocks(
    val app: String = "",
    val banner: String = "",
    val interstitial: String = "",
    val native: String = "",
    val open: String = "",
    val rewarded: String = "",
    val admob: Boolean = false
)
