/*
 * Runs the consent SDK in two steps: a consent information update, then, on its success, loading
 * and showing the form when the SDK says one is required. Every path ends in one of the two
 * ConsentStatus methods, success with a fixed message or error with the SDK's message.
 */
package com.mivorio.dev540689.app558692.AdManager.ConsentManager;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent SDK for the user's consent information, shows its form when one is required,
 * and reports success or the error.
 */
public class ConsentManager {
    private final Activity activity;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // Default request parameters; the success callback starts the second step and the failure
        // callback reports the update error.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    // A null error means the form finished or was not needed, and both count as
                    // success.
                    if (formError == null) {
                        consentStatus.ConsentSuccessfully("Consent gathered");
                    } else {
                        consentStatus.ConsentError(formError.getMessage());
                    }
                }),
                formError -> consentStatus.ConsentError(formError.getMessage()));
    }
}
