package uads.android.models

enum class AdType {
    BANNER,
    INTERSTITIAL,
    OPEN,
    NATIVE,
    REWARD
}
