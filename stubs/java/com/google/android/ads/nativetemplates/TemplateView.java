// Stand-in for the native-ad template view that goes with Google Mobile Ads, not served here.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad as a plain view that says "Ad". */
public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Ignores the ad; the real template fills its layout from it.
        setText("Ad");
    }
}
