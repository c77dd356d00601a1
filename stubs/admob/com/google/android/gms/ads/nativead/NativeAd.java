// A plain stand-in for AdMob (com.google.android.gms.ads), which cannot run on these machines (it needs
// Google Play services and its ad network): it shows nothing and reports at once that initialisation
// completed and that each native ad loaded.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    /**
     * Getters all return null; a loaded AdMob ad returns its assets.
     */
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public static class Image {
        public Drawable getDrawable() {
            return null;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
