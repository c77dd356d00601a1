// A plain stand-in for AdMob (com.google.android.gms.ads), which cannot run on these machines (it needs
// Google Play services and its ad network): it shows nothing and reports at once that initialisation
// completed and that each native ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        listener.onNativeAdLoaded(new NativeAd());
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            // The listener is dropped, so no failure is ever reported; AdMob's loader calls it
            // when a load fails.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
