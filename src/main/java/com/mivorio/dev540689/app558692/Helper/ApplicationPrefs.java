/*
 * Stores the remote settings and the privacy acceptance in one private SharedPreferences file, so
 * every instance, wherever it is made, sees the same values. saveSettings copies each key of the
 * JSON settings object as a string, and the getters read fixed keys back, giving "" for any key
 * the JSON never carried. AdManager reads the ad slot keys; the privacy flag is kept apart from
 * the JSON.
 */
package com.mivorio.dev540689.app558692.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The settings that the remote JSON carries (privacy policy address, each ad slot's network and
 * unit id) and whether the user accepted the privacy policy.
 */
public class ApplicationPrefs {
    private final SharedPreferences preferences;

    public ApplicationPrefs(Context context) {
        preferences = context.getSharedPreferences("application_prefs", Context.MODE_PRIVATE);
    }

    /** Stores each value of the JSON's settings object under its own key. */
    public void saveSettings(JSONObject settings) {
        SharedPreferences.Editor editor = preferences.edit();
        // Every value is stored as a string via optString: {"banner_network": "admob"} stores
        // "admob", and a number such as 5 stores "5". Keys missing from a later JSON keep their
        // earlier values.
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, settings.optString(key));
        }
        // apply makes the values readable at once in this process while writing the file in the
        // background.
        editor.apply();
    }

    private String get(String key) {
        // The "" default is what makes an unset ad network count as not AdMob in AdManager.
        return preferences.getString(key, "");
    }

    public boolean isAcceptPrivacy() {
        // False until setAcceptPrivacy(true) has been called.
        return preferences.getBoolean("accept_privacy", false);
    }

    public void setAcceptPrivacy(boolean accept) {
        preferences.edit().putBoolean("accept_privacy", accept).apply();
    }

    public String getPrivacyPolicy() {
        return get("privacy_policy");
    }

    public String getBannerNetwork() {
        return get("banner_network");
    }

    public String getInterstitialNetwork() {
        return get("interstitial_network");
    }

    public String getNativeNetwork() {
        return get("native_network");
    }

    public String getRewardNetwork() {
        return get("reward_network");
    }

    public String getBannerId() {
        return get("banner_id");
    }

    public String getInterstitialId() {
        return get("interstitial_id");
    }

    public String getNativeId() {
        return get("native_id");
    }

    public String getRewardId() {
        return get("reward_id");
    }
}
