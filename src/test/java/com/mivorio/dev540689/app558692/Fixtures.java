/*
 * Shared test setup that fakes media playback and stores the ad and policy settings through
 * ApplicationPrefs, so each test class starts from known settings.
 */
package com.mivorio.dev540689.app558692;

import com.mivorio.dev540689.app558692.Helper.ApplicationPrefs;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

final class Fixtures {
    static final String POLICY = "http://127.0.0.1:8000/privacy.html";

    /** The host's speaker, and the JSON's settings with every ad slot on the given network. */
    static void setUp(String network) throws JSONException {
        // Every media source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // %2$s puts the same network into all four slots, so one argument sets them all. The
        // single-quoted keys and bare values rely on org.json's lenient parsing.
        new ApplicationPrefs(RuntimeEnvironment.getApplication()).saveSettings(new JSONObject(String.format(
                "{privacy_policy:'%s', banner_network:%2$s, banner_id:b, interstitial_network:%2$s, interstitial_id:i,"
                        + " native_network:%2$s, native_id:n, reward_network:%2$s, reward_id:r}", POLICY, network)));
    }
}
