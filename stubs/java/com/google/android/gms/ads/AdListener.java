// Stand-in for the Google Mobile Ads SDK, which is not served here: only what AdManager calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
