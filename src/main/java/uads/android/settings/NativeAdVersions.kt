package uads.android.settings

/**
 * The native ad styles: BIG_ONE for frames of 270 dp or more, SMALL for 150 to 269 dp.
 */
enum class NativeAdVersions {
    BIG_ONE,
    SMALL
}
