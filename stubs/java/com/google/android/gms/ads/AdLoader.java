// Stand-in for the Google Mobile Ads SDK, which is not served here: only what AdManager calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads a native ad: an ad unit id fills, an empty one fails with an error. */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // Answers at once, inside this call and with no request; the real loader reports later.
        if (builder.adUnitId.isEmpty()) {
            builder.adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        } else {
            builder.nativeAdListener.onNativeAdLoaded(new NativeAd());
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
