package uads.android.help

import uads.android.settings.NativeAdVersions

/**
 * A native ad style: the layout to inflate and the ids of its views. mediaView and style may be
 * null, for a layout without media or one inflated with the frame's own theme.
 */
class NativeAdStyle(
    val version: NativeAdVersions,
    val layout: Int,
    val headline: Int,
    val body: Int,
    val icon: Int,
    val button: Int,
    val coreView: Int,
    val mediaView: Int?,
    val style: Int?
)

class NativeAdBuilder {
    private var layout = 0
    private var headline = 0
    private var body = 0
    private var icon = 0
    private var button = 0
    private var coreView = 0
    private var mediaView: Int? = null
    private var style: Int? = null

    fun layout(layout: Int) = apply { this.layout = layout }
    fun headline(id: Int) = apply { headline = id }
    fun body(id: Int) = apply { body = id }
    fun icon(id: Int) = apply { icon = id }
    fun button(id: Int) = apply { button = id }

    /**
     * The NativeAdView that the other views sit in.
     */
    fun coreView(id: Int) = apply { coreView = id }
    fun mediaView(id: Int) = apply { mediaView = id }
    fun style(style: Int?) = apply { this.style = style }

    fun build(version: NativeAdVersions) =
        NativeAdStyle(version, layout, headline, body, icon, button, coreView, mediaView, style)
}
