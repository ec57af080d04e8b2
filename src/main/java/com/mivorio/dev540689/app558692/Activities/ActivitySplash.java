/*
 * Splash screen that animates two labels while it requests the remote JSON at Config.JSON_URL
 * through ConnectionHelper. On success, each non-null list replaces the matching public static
 * list, which outlives this activity; a null list leaves the previous one in place. Success and
 * failure both go to startHomeActivity. If any of the four stored ad networks is admob, the
 * consent flow runs first, and either consent outcome continues. After Config.TIME_SPLASH seconds
 * the home screen opens and the splash finishes.
 */
package com.mivorio.dev540689.app558692.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivorio.dev540689.app558692.AdManager.ConsentManager.ConsentManager;
import com.mivorio.dev540689.app558692.AdManager.ConsentManager.ConsentStatus;
import com.mivorio.dev540689.app558692.Config;
import com.mivorio.dev540689.app558692.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app558692.Helper.ConnectionHelper;
import com.mivorio.dev540689.app558692.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app558692.Models.AppsModels;
import com.mivorio.dev540689.app558692.Models.AudioModels;
import com.mivorio.dev540689.app558692.R;

import java.util.ArrayList;
import java.util.List;

public class ActivitySplash extends Activity {

    /**
     * Static lists start empty and change only when the connection returns non-null lists.
     */
    public static List<AudioModels> onlinePlayList = new ArrayList<>();
    public static List<AudioModels> playList = new ArrayList<>();
    public static List<AppsModels> moreApps = new ArrayList<>();

    private ApplicationPrefs applicationPrefs;
    TextView textView1, textView2;
    Animation top, bottom;
    protected String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_splash);

        applicationPrefs = new ApplicationPrefs(getApplicationContext());
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);

        // set animation for view
        top = AnimationUtils.loadAnimation(this,R.anim.top);
        bottom = AnimationUtils.loadAnimation(this,R.anim.bottom);

        textView1.setAnimation(bottom);
        textView2.setAnimation(bottom);

        makeConnectionAds(Config.JSON_URL);
    }

    private void makeConnectionAds(String url) {
        link = url;

        // The listener is the only path forward: each callback ends in startHomeActivity, so the
        // splash never stays open waiting.
        new ConnectionHelper(this, link).setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessful(List<AudioModels> onlinePlaylist, List<AudioModels> playlist, List<AppsModels> moreAppList) {
                if (onlinePlaylist != null) {
                    onlinePlayList = onlinePlaylist;
                }
                if (playlist != null) {
                    playList = playlist;
                }
                if (moreAppList != null) {
                    moreApps = moreAppList;
                }
                startHomeActivity();
            }

            @Override
            public void onConnectionFailed(String failed) {
                startHomeActivity();
            }
        });
    }

    private void buildConsentPrivacy() {
        new ConsentManager(this).setConsentStatus(new ConsentStatus() {
            @Override
            public void ConsentSuccessfully(String message) {
                ContinueWithoutAdsProcess();
            }

            @Override
            public void ConsentError(String erroMessage) {
                ContinueWithoutAdsProcess();
            }
        });
    }

    private void startHomeActivity() {
        if (isAdMobNetwork()) {
            buildConsentPrivacy();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    private boolean isAdMobNetwork() {
        // Case-insensitive match, so a stored value of "AdMob" for any one of the four networks
        // returns true.
        if (applicationPrefs.getBannerNetwork().equalsIgnoreCase("admob") ||
                applicationPrefs.getInterstitialNetwork().equalsIgnoreCase("admob") ||
                applicationPrefs.getNativeNetwork().equalsIgnoreCase("admob") ||
                applicationPrefs.getRewardNetwork().equalsIgnoreCase("admob")) {
            return true;
        }
        return false;
    }

    public void ContinueWithoutAdsProcess() {
        // Open the home screen after the splash delay
        new Handler().postDelayed(() -> {
            startActivity(new Intent(getApplicationContext(), ActivityMain.class));
            // Finishing removes the splash from the back stack, so back from the home screen does
            // not return here.
            finish();
        },Config.TIME_SPLASH * 1000L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExitApp();
    }

    /**
     * Ends everything at once: moves the task to the background, finishes the activity, then kills
     * the process and exits the VM.
     */
    public void ExitApp() {
        this.moveTaskToBack(true);
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
