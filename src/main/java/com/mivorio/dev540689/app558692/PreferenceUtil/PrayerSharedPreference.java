/*
 * Opens the private prayer_preferences file and keeps its handle. The class has no methods, so
 * nothing here reads or writes that file.
 */
package com.mivorio.dev540689.app558692.PreferenceUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's prayer preferences. Home creates it; it holds no values yet.
 */
public class PrayerSharedPreference {
    private final SharedPreferences preferences;

    public PrayerSharedPreference(Context context) {
        preferences = context.getSharedPreferences("prayer_preferences", Context.MODE_PRIVATE);
    }
}
