/*
 * Home screen whose buttons each play a shared click sound and then open a screen, a dialog or an
 * external action. Navigation buttons hand their start call to the ad manager's interstitial, so
 * the next screen opens when the ad flow calls back. Until privacy acceptance is stored, a
 * non-cancelable privacy dialog is shown, and accepting it builds the banner and interstitial.
 * Otherwise the interstitial is built at once. Back never closes the screen directly: it slides up
 * an in-layout exit panel whose buttons slide it down before rating, cancelling or finishing after
 * the same 300 ms. The sound player is released and the banner destroyed in onDestroy.
 */
package com.mivorio.dev540689.app558692.Activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivorio.dev540689.app558692.AdManager.AdManager;
import com.mivorio.dev540689.app558692.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app558692.Helper.Utils;
import com.mivorio.dev540689.app558692.PreferenceUtil.PrayerSharedPreference;
import com.mivorio.dev540689.app558692.R;

import java.util.Objects;

public class ActivityMain extends AppCompatActivity {
    /**
     * Created once in onCreate before showExitDialog runs, because that method builds the exit
     * panel's native ad through it.
     */
    AdManager adsManager;
    ApplicationPrefs applicationPrefs;
    Animation top, bottom;
    /**
     * The exit overlay, assigned in showExitDialog and shown or hidden by showDialog; it must be
     * set before any back press reaches showDialog.
     */
    View lytDialogExit;
    PrayerSharedPreference prayerSharedPreference;
    /**
     * One player shared by every click handler; each click restarts the same sound, and onDestroy
     * releases it.
     */
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_home);

        applicationPrefs = new ApplicationPrefs(getApplicationContext());
        adsManager = new AdManager(this);
        // The stored acceptance decides the ad setup: without it the privacy dialog runs and
        // builds the ads only on accept; with it the interstitial is built here and the banner in
        // onResume.
        if (!applicationPrefs.isAcceptPrivacy()) {
            setPrivacyAlert();
        } else {
            adsManager.buildInterstitial();
        }

        // Needs both the layout from setContentView and adsManager, which is why it runs after
        // both.
        showExitDialog();
        prayerSharedPreference = new PrayerSharedPreference(this);
        player = MediaPlayer.create(this, R.raw.sound);

        ConstraintLayout tabishButton = findViewById(R.id.btnTabish);
        ConstraintLayout startButton = findViewById(R.id.btnStart);
        ConstraintLayout favouriteButton = findViewById(R.id.btnMyFav);
        ConstraintLayout websiteButton = findViewById(R.id.btnSiteWeb);
        ConstraintLayout policyButton = findViewById(R.id.btnPolicy);
        ConstraintLayout allahNameButton = findViewById(R.id.btnDua99AllahName);
        RelativeLayout aboutButton = findViewById(R.id.btn_about);
        RelativeLayout shareButton = findViewById(R.id.share_app);

        ImageView magImage = findViewById(R.id.Mag);

        ConstraintLayout rateButton = findViewById(R.id.btnRate);

        // set animation for view
        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this,R.anim.bottom);

        // Start and website buttons use the top animation; the other animated views share the
        // bottom one.
        magImage.setAnimation(bottom);
        aboutButton.setAnimation(bottom);
        aboutButton.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            aboutDialog();
            player.start();
        });


        allahNameButton.setAnimation(bottom);
        allahNameButton.setOnClickListener(view -> {
            Intent mIntent = new Intent(this.getApplicationContext(), AllahNameActivity.class);
            player.start();
            // CLEAR_TOP reuses an existing instance of the target in the back stack and drops the
            // screens above it, instead of stacking a duplicate.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (adsManager != null) {
                // The start call is passed as a callback, so the next screen opens only when the
                // ad manager invokes it; the else branch starts it directly.
                adsManager.showInterstitial(view, () -> startActivity(mIntent));
            } else {
                startActivity(mIntent);
            }
        });

        tabishButton.setAnimation(bottom);
        tabishButton.setOnClickListener(view -> {
            Intent mIntent = new Intent(this.getApplicationContext(), TasbihCounterActivity.class);
            player.start();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (adsManager != null) {
                adsManager.showInterstitial(view, () -> startActivity(mIntent));
            } else {
                startActivity(mIntent);
            }
        });

        startButton.setAnimation(top);
        startButton.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Intent mIntent = new Intent(this.getApplicationContext(), ActivityList.class);
            player.start();
            mIntent.putExtra(ActivityList.EXTRA_LIST_STATUS, false);
            if (adsManager != null) {
                adsManager.showInterstitial(view,() -> startActivity(mIntent));
            } else {
                startActivity(mIntent);
            }
        });

        favouriteButton.setAnimation(bottom);
        favouriteButton.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Intent mIntent = new Intent(this.getApplicationContext(), ActivityFavourite.class);
            player.start();
            if (adsManager != null) {
                adsManager.showInterstitial(view,() -> startActivity(mIntent));
            } else {
                startActivity(mIntent);
            }
        });

        websiteButton.setAnimation(top);
        websiteButton.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Intent mIntent = new Intent(this.getApplicationContext(), Website.class);
            player.start();
            if (adsManager != null) {
                adsManager.showInterstitial(view,() -> startActivity(mIntent));
            } else {
                startActivity(mIntent);
            }
        });

        policyButton.setAnimation(bottom);
        policyButton.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            // Opens the same policy screen that the about dialog's terms link opens.
            Intent mIntent = new Intent(this.getApplicationContext(), FragmentWebView.class);
            player.start();
            if (adsManager != null) {
                adsManager.showInterstitial(view,() -> startActivity(mIntent));
            } else {
                startActivity(mIntent);
            }
        });

        shareButton.setAnimation(bottom);
        shareButton.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            // Share and rate run immediately, with no interstitial in front of them.
            Utils.setShareApplication(getApplicationContext());
            player.start();
        });

        rateButton.setAnimation(bottom);
        rateButton.setOnClickListener(view -> {
            Utils.setAnimationViews(view);
            Utils.setRateApplication(getApplicationContext());
            player.start();
        });
    }

    /**
     * Builds a non-cancelable alert from a custom layout with a transparent window background, so
     * only the layout's own shape shows. Accept stores the flag and builds the banner and
     * interstitial, which onCreate skipped. The privacy link opens the policy URL and closes the
     * dialog without storing acceptance, so the alert appears again on the next launch.
     */
    private void setPrivacyAlert() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_privacy, null);
        builder.setView(view).setCancelable(false);
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        // The window is read after show(); requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.findViewById(R.id.accepts).setOnClickListener(view1 -> {
            applicationPrefs.setAcceptPrivacy(true);
            adsManager.buildBanner();
            adsManager.buildInterstitial();
            dialog.cancel();
        });

        view.findViewById(R.id.privacy).setOnClickListener(view1 -> {
            Utils.setPrivacyPolicyApplication(getApplicationContext(),applicationPrefs.getPrivacyPolicy());
            dialog.cancel();
        });

    }

    /**
     * Shows a non-cancelable about dialog: the more-apps button leaves it open, OK closes it, and
     * the terms link opens the policy screen and closes it.
     */
    public void aboutDialog() {
        final com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_about, null);
        builder.setView(view).setCancelable(false);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_app_version = view.findViewById(R.id.txt_app_version);
        // The version text is the string resource followed by a fixed literal.
        txt_app_version.setText(getString(R.string.sub_about_app_version) + " 2.1.0");

        view.findViewById(R.id.accept).setOnClickListener(view1 -> Utils.setMoreApps(getApplicationContext()));

        view.findViewById(R.id.ok).setOnClickListener(view1 -> dialog.cancel());

        view.findViewById(R.id.textterms).setOnClickListener(view1 -> {
            startActivity(new Intent(getApplicationContext(), FragmentWebView.class));
            dialog.cancel();
        });

    }

    // method to handle exit dialog
    private void showExitDialog() {
        // Wires the in-layout exit panel. Tapping the overlay itself hides it, and the native ad
        // shown in the panel is built here. Cancel, rate and exit each slide the panel down before
        // acting. Exit delays finish() by 300 ms so the slide-down and fade can play first.
        ConstraintLayout panelView = findViewById(R.id.lyt_panel_view);

        lytDialogExit = findViewById(R.id.lyt_dialog_exit);
        lytDialogExit.setOnClickListener(view1 -> showDialog(false));

        panelView.setBackgroundResource(R.color.semiTransparentColor);

        LinearLayout rateButton = findViewById(R.id.txt_minimize);
        LinearLayout exitButton = findViewById(R.id.txt_exit);

        adsManager.isNativeNetworkAvailable();
        adsManager.buildNative();

        ConstraintLayout cancelButton = findViewById(R.id.txt_cancel);
        cancelButton.setOnClickListener(view1 -> {
            showDialog(false);
            // A second hide runs 300 ms later, once the first slide-down has finished.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showDialog(false), 300);
        });

        rateButton.setOnClickListener(view1 -> {
            showDialog(false);
            Utils.setRateApplication(getApplicationContext());
        });

        exitButton.setOnClickListener(view12 -> {
            showDialog(false);
            // 300 ms matches mediumAnimTime and the slide duration, so the activity finishes only
            // after the panel has left the screen.
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 300);
        });
    }

    // method to show dialog exit
    public void showDialog(boolean flag) {
        // Matches the 300 ms used by slideUp and slideDown, so the fade and the slide finish
        // together.
        int mediumAnimTime = 300;

        // switch between show and hide exit dialog
        if (flag) {
            // The overlay is made visible before animating; otherwise the fade from 0.1 to 1.0
            // would not be seen.
            lytDialogExit.setVisibility(View.VISIBLE);
            slideUp(findViewById(R.id.dialog_card_view));
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lytDialogExit, View.ALPHA, 0.1f, 1.0f).setDuration(mediumAnimTime);
            objectAnimator.start();
        } else {
            slideDown(findViewById(R.id.dialog_card_view));
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(lytDialogExit, View.ALPHA, 1.0f, 0.1f).setDuration(mediumAnimTime);
            objectAnimator.start();
            // GONE is applied after the 300 ms fade ends. Alpha stops at 0.1, so hiding relies on
            // this visibility change, and the next show fades up from 0.1 again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> lytDialogExit.setVisibility(View.GONE), mediumAnimTime);
        }
    }

    // method slide up animation
    public void slideUp(View view) {
        // Starts the card one Home-view height below its place and moves it to 0 over 300 ms; for
        // example, a height of 1920 gives a slide from +1920 to 0. If Home has not been laid out
        // yet, the height is 0 and no slide shows.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                findViewById(R.id.Home).getHeight(),
                0);
        animate.setDuration(300);
        // Keeps the end transform; for slideDown this holds the card off-screen until the next
        // slideUp.
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    // method slide down animation
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                findViewById(R.id.Home).getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only opens the exit panel; leaving happens through its exit
        // button.
        showDialog(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is rebuilt on every resume once acceptance is stored; before that it is built
        // only by the privacy dialog's accept handler.
        if (applicationPrefs.isAcceptPrivacy())
        {adsManager.buildBanner();}

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adsManager != null) {
            // Null checks keep teardown from throwing if onCreate did not reach these assignments.
            adsManager.onDestroyBanner();
        }
        if (player != null) {
            player.release();
        }
    }
}
