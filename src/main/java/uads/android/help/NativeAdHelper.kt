package uads.android.help

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import uads.android.R
import uads.android.settings.NativeAdVersions

/**
 * Holds one style per version; the library's own layouts serve until putAdStyles replaces them.
 */
class NativeAdHelper {
    private val styles = mutableMapOf(
        NativeAdVersions.BIG_ONE to NativeAdBuilder()
            .layout(R.layout.ad_layoujt)
            .headline(R.id.ad_headline)
            .body(R.id.ad_body)
            .icon(R.id.ad_icon)
            .button(R.id.ad_call_to_action)
            .coreView(R.id.unifiedNativeAdView)
            .mediaView(R.id.ad_media)
            .build(NativeAdVersions.BIG_ONE),
        NativeAdVersions.SMALL to NativeAdBuilder()
            .layout(R.layout.ad_layout_small)
            .headline(R.id.ad_headline)
            .body(R.id.ad_body)
            .icon(R.id.ad_icon)
            .button(R.id.ad_call_to_action)
            .coreView(R.id.unifiedNativeAdView)
            .build(NativeAdVersions.SMALL)
    )

    fun putAdStyles(list: List<NativeAdStyle>) {
        list.forEach { styles[it.version] = it }
    }

    /**
     * Replaces the frame's content with the ad in the version's layout. A null ad (one that
     * failed to load) leaves the frame as it is.
     */
    fun showNativeAd(frame: FrameLayout, version: NativeAdVersions, nativeAd: NativeAd?) {
        if (nativeAd == null) return
        val style = styles.getValue(version)
        val context = style.style?.let { ContextThemeWrapper(frame.context, it) } ?: frame.context
        val view = LayoutInflater.from(context).inflate(style.layout, frame, false)

        val adView = view.findViewById<NativeAdView>(style.coreView)
        adView.setHeadlineView(view.findViewById<TextView>(style.headline).apply { text = nativeAd.headline })
        adView.setBodyView(view.findViewById<TextView>(style.body).apply { text = nativeAd.body })
        adView.setCallToActionView(
            view.findViewById<Button>(style.button).apply { text = nativeAd.callToAction })
        adView.setIconView(
            view.findViewById<ImageView>(style.icon).apply { setImageDrawable(nativeAd.icon?.drawable) })
        style.mediaView?.let { adView.setMediaView(view.findViewById(it)) }
        adView.setNativeAd(nativeAd)

        frame.removeAllViews()
        frame.addView(view)
    }
}
