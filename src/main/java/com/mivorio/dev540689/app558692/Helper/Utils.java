/*
 * Gathers the press animation and the intents for sharing, rating, listing more apps and opening
 * an address. Every intent goes through start, which adds the new-task flag before launching.
 */
package com.mivorio.dev540689.app558692.Helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.mivorio.dev540689.app558692.Config;

/**
 * Small actions shared by the screens. Intents start from an application context, so each one
 * opens a new task.
 */
public class Utils {
    private static final String STORE_URL = "https://play.google.com/store/apps/";

    /** A short press: the view shrinks a little and springs back. */
    public static void setAnimationViews(View view) {
        // Scales from full size down to 92% in both axes, around the view's centre.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.92f, 1f, 0.92f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        // One reverse repeat plays the shrink back out, so a press lasts about 200 ms and ends at
        // full size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void setShareApplication(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_URL + "details?id=" + context.getPackageName());
        // A null title leaves the chooser's heading to the platform.
        start(context, Intent.createChooser(share, null));
    }

    public static void setRateApplication(Context context) {
        // Rating and more-apps reuse the plain view intent, pointed at this package's store page
        // or at the developer's page.
        setPrivacyPolicyApplication(context, STORE_URL + "details?id=" + context.getPackageName());
    }

    public static void setMoreApps(Context context) {
        setPrivacyPolicyApplication(context, STORE_URL + "developer?id=" + Config.DEVELOPER_NAME);
    }

    /** Opens the address in the app that views it. */
    public static void setPrivacyPolicyApplication(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // The platform refuses to start an activity from a non-activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
