/*
 * Each setOnConnectionListener call starts one background thread that downloads the JSON, stores
 * its settings object through ApplicationPrefs, and builds the online playlist, playlist and
 * more-apps lists. Results or any failure are posted to the main thread, so listener methods run
 * there. Settings are stored before the lists are parsed, so a bad list still leaves new settings
 * saved.
 */
package com.mivorio.dev540689.app558692.Helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivorio.dev540689.app558692.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app558692.Models.AppsModels;
import com.mivorio.dev540689.app558692.Models.AudioModels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the app's JSON on a background thread, saves its settings into ApplicationPrefs and
 * hands its lists to the listener on the main thread.
 */
public class ConnectionHelper {
    private final Context context;
    private final String url;

    public ConnectionHelper(Context context, String url) {
        // The application context outlives any activity, so the thread holds no screen.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /** Starts the fetch; the listener hears the result. */
    public void setOnConnectionListener(OnConnectionListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new thread per call; nothing stops it or an earlier fetch, and every call reports
        // once.
        new Thread(() -> {
            try {
                // getJSONObject and getJSONArray throw when settings, online_playlist, playlist or
                // more_apps are missing, and that sends the failure path.
                JSONObject json = new JSONObject(download());
                new ApplicationPrefs(context).saveSettings(json.getJSONObject("settings"));
                List<AudioModels> onlinePlaylist = audioList(json.getJSONArray("online_playlist"));
                List<AudioModels> playlist = audioList(json.getJSONArray("playlist"));
                List<AppsModels> moreApps = new ArrayList<>();
                JSONArray apps = json.getJSONArray("more_apps");
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    moreApps.add(new AppsModels(app.optString("name"), app.optString("link"), app.optString("icon")));
                }
                mainHandler.post(() -> listener.onConnectionSuccessful(onlinePlaylist, playlist, moreApps));
            } catch (Exception e) {
                // Any exception, network or JSON, reaches the listener as its toString text.
                mainHandler.post(() -> listener.onConnectionFailed(String.valueOf(e)));
            }
        }).start();
    }

    private String download() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for every read wait, so a dead server fails instead
        // of hanging the thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // getInputStream throws for an error status such as 404, which ends in onConnectionFailed.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream; the 8192-byte buffer is copied in chunks until
            // then.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever the server declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static List<AudioModels> audioList(JSONArray array) throws JSONException {
        List<AudioModels> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // Missing fields become "" and missing locked or has_native flags become false, so a
            // sparse item still builds.
            list.add(new AudioModels(item.optString("track_name"), item.optString("track_name1"),
                    item.optString("track_name2"), item.optString("track_name3"), item.optString("track_name4"),
                    item.optString("track_name5"), item.optString("track_name6"), item.optString("track_path"),
                    item.optBoolean("locked"), item.optBoolean("has_native")));
        }
        return list;
    }
}
