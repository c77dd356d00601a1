// A plain stand-in for AdMob (com.google.android.gms.ads), which cannot run on these machines (it needs
// Google Play services and its ad network): it shows nothing and reports at once that initialisation
// completed and that each native ad loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads and shows nothing; AdMob's AdView fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
