// Stand-in for Google's User Messaging Platform (consent) SDK, which is not served here.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** The consent information updates without error, and no consent form is required. */
public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        // Succeeds at once; the real update asks the server first.
        return (activity, parameters, onSuccess, onFailure) -> onSuccess.onConsentInfoUpdateSuccess();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
