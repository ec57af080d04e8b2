/*
 * Reads each ad slot's network name and unit id from ApplicationPrefs and acts only when the
 * network is "admob"; any other or missing value means no banner, interstitial or native ad, and
 * callbacks that wait on an ad run at once. A banner and one preloaded interstitial are kept in
 * fields between calls; native and rewarded ads are loaded per call. The activity's layout must
 * hold banner_container or native_template for the matching build methods.
 */
package com.mivorio.dev540689.app558692.AdManager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mivorio.dev540689.app558692.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app558692.R;
import com.unity3d.services.core.properties.ClientProperties;

/**
 * Builds and shows one activity's ads. Each slot reads its network and ad unit id from
 * ApplicationPrefs; only "admob", in any case, shows an ad.
 */
public class AdManager {
    private final Activity activity;
    private final ApplicationPrefs applicationPrefs;
    /**
     * The banner currently in the container; null before buildBanner and after onDestroyBanner.
     */
    private AdView adView;
    /**
     * Set by a successful load and cleared once shown, so each loaded interstitial is shown at
     * most once.
     */
    private InterstitialAd interstitialAd;

    public AdManager(Activity activity) {
        this.activity = activity;
        applicationPrefs = new ApplicationPrefs(activity.getApplicationContext());
        // Both get the application context, so they hold nothing tied to this activity.
        ClientProperties.setApplicationContext(activity.getApplicationContext());
    }

    private static boolean isAdMob(String network) {
        // equalsIgnoreCase makes "AdMob" and "ADMOB" count; an empty or null setting, which is
        // what ApplicationPrefs returns for missing keys, never does.
        return "admob".equalsIgnoreCase(network);
    }

    private static AdRequest request() {
        return new AdRequest.Builder().build();
    }

    /** Puts a new banner into the activity's banner_container. */
    public void buildBanner() {
        if (!isAdMob(applicationPrefs.getBannerNetwork())) return;
        // Destroys any earlier banner first, so calling buildBanner again replaces it instead of
        // stacking views.
        onDestroyBanner();
        FrameLayout container = activity.findViewById(R.id.banner_container);
        adView = new AdView(activity);
        adView.setAdUnitId(applicationPrefs.getBannerId());
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(request());
    }

    public void onDestroyBanner() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public void buildInterstitial() {
        if (!isAdMob(applicationPrefs.getInterstitialNetwork())) return;
        // Loading is asynchronous: until the callback stores the ad, showInterstitial behaves as
        // if none were loaded.
        InterstitialAd.load(activity, applicationPrefs.getInterstitialId(), request(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial and runs the callback once it is dismissed, then loads the next
     * one. With no ad loaded the callback runs at once.
     */
    public void showInterstitial(View view, Runnable callback) {
        // With nothing loaded, including while the next ad is still loading, the caller's action
        // runs at once instead of waiting.
        if (interstitialAd == null) {
            callback.run();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.run();
                // Starts loading the next interstitial only after this one is dismissed, so one is
                // ready for a later call.
                buildInterstitial();
            }
        });
        interstitialAd.show(activity);
        // Cleared right after show, so a second call before the reload finishes takes the no-ad
        // path.
        interstitialAd = null;
    }

    public boolean isNativeNetworkAvailable() {
        return isAdMob(applicationPrefs.getNativeNetwork());
    }

    /** The native ad in home's exit panel. */
    public void buildNative() {
        if (!isNativeNetworkAvailable()) return;
        TemplateView templateView = activity.findViewById(R.id.native_template);
        // A failed load hides the template view; a successful one fills it.
        loadNative(templateView, templateView::setNativeAd);
    }

    /** A list row's native ad: the shimmer runs until the ad shows; a failed load hides the row. */
    public void buildNativeRecyclerview(TemplateView templateView, FrameLayout frameLayout, ShimmerFrameLayout shimmer, View bodyNative) {
        // The shimmer runs only until the load ends with an ad; on failure the whole frame is
        // hidden instead.
        shimmer.startShimmer();
        loadNative(frameLayout, ad -> {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            templateView.setNativeAd(ad);
            bodyNative.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Shared by both native builders: each call makes a new AdLoader with the native id, and
     * hiddenOnFailure is the view set to GONE if loading fails.
     */
    private void loadNative(View hiddenOnFailure, NativeAd.OnNativeAdLoadedListener listener) {
        new AdLoader.Builder(activity, applicationPrefs.getNativeId())
                .forNativeAd(listener)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        hiddenOnFailure.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(request());
    }

    /**
     * Loads and shows a rewarded ad; onRewarded runs when the user earns the reward. When the
     * reward slot is not "admob" it runs at once.
     */
    public void showRewarded(Runnable onRewarded) {
        if (!isAdMob(applicationPrefs.getRewardNetwork())) {
            onRewarded.run();
            return;
        }
        // A new rewarded ad is loaded for every call and shown as soon as it arrives; nothing is
        // cached between calls.
        RewardedAd.load(activity, applicationPrefs.getRewardId(), request(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                ad.show(activity, reward -> onRewarded.run());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // On a failed load onRewarded does not run, so the locked item stays locked and
                // only the error message is shown.
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
