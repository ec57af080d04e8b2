/*
 * Runs the splash screen against a local HTTP server and against a closed port. Either way it must
 * wait at least Config.TIME_SPLASH and then open home. On success, the static lists and the ad
 * settings come from the stub JSON.
 */
package com.mivorio.dev540689.app558692;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.mivorio.dev540689.app558692.Activities.ActivityMain;
import com.mivorio.dev540689.app558692.Activities.ActivitySplash;
import com.mivorio.dev540689.app558692.Helper.ApplicationPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** Runs the splash, its looper and its clock until it starts an activity; returns that one. */
    private static Intent runSplash(String url) throws InterruptedException {
        // JSON_URL is a static field, so the address set here holds for the rest of the run.
        Config.JSON_URL = url;
        // Measured on Robolectric's clock, which moves only as the looper is idled.
        long start = SystemClock.uptimeMillis();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The loop is bounded by wall-clock time. Each step advances the looper 100 ms and sleeps
        // briefly, so work on other threads can finish.
        long deadline = System.currentTimeMillis() + 10_000;
        Intent started;
        while ((started = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Proves the splash held for its minimum time even when the fetch finished sooner or
        // failed.
        assertTrue(SystemClock.uptimeMillis() - start >= Config.TIME_SPLASH * 1000L);
        return started;
    }

    @Test
    public void fetchKeepsTheListsAndSettingsThenOpensHome() throws Exception {
        // The path is relative to the working directory of the test run.
        byte[] json = Files.readAllBytes(Paths.get("stubs/server/app.json"));
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.json", exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            Intent home = runSplash("http://127.0.0.1:" + server.getAddress().getPort() + "/app.json");
            assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
        // The counts and the fourth playlist title come from the stub file's contents.
        assertEquals(3, ActivitySplash.onlinePlayList.size());
        assertEquals("Dua Before Sleep", ActivitySplash.playList.get(3).getTrackName());
        assertEquals(1, ActivitySplash.moreApps.size());
        ApplicationPrefs prefs = new ApplicationPrefs(RuntimeEnvironment.getApplication());
        assertEquals("admob", prefs.getRewardNetwork());
        assertEquals("http://127.0.0.1:8000/privacy.html", prefs.getPrivacyPolicy());
    }

    @Test
    public void failedFetchStillOpensHome() throws Exception {
        int closedPort;
        // Opening and closing a socket yields a free port with nothing listening, so the fetch is
        // refused and the failure path runs.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Intent home = runSplash("http://127.0.0.1:" + closedPort + "/app.json");
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
    }
}
