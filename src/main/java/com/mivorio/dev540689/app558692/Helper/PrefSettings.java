/*
 * Stores one integer per item in the private pref_settings file, keyed by the item's seven names.
 * setAudioRewardVideo writes the position and getAudioRewardVideo reads it back.
 */
package com.mivorio.dev540689.app558692.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, for each item, the list position at which its reward video was watched.
 */
public class PrefSettings {
    private final SharedPreferences preferences;

    public PrefSettings(Context context) {
        preferences = context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }

    /**
     * Puts a fixed prefix before the names joined by a bar, so ("Night","1","2","3","","5","")
     * gives reward_Night|1|2|3||5|, and an empty name still keeps its slot.
     */
    private static String key(String... names) {
        return "reward_" + String.join("|", names);
    }

    /** The position stored for this item, or -1 when its reward video was not watched. */
    public int getAudioRewardVideo(String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, int position) {
        return preferences.getInt(key(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6), -1);
    }

    public void setAudioRewardVideo(String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, int position) {
        // apply() writes to disk in the background, but the new value is visible to getInt at
        // once.
        preferences.edit().putInt(key(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6), position).apply();
    }
}
