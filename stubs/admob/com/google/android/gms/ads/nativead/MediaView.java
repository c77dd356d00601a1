// A plain stand-in for AdMob (com.google.android.gms.ads), which cannot run on these machines (it needs
// Google Play services and its ad network): it shows nothing and reports at once that initialisation
// completed and that each native ad loaded.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows no media content, unlike AdMob's MediaView.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
