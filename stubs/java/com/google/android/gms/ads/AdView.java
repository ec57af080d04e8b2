// Stand-in for the Google Mobile Ads SDK, which is not served here: only what AdManager calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner: a plain view that says "Ad" once a load with an ad unit id fills it. */
public class AdView extends TextView {
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Shows "Ad" at once with no request; the real banner loads asynchronously.
        setText(adUnitId.isEmpty() ? "" : "Ad");
    }

    public void destroy() {
        setText("");
    }
}
