/*
 * Drives the home screen under Robolectric: the privacy dialog, the buttons and their
 * interstitial, the exit panel, the about dialog and the outgoing intents. Each test rebuilds
 * ActivityMain after writing the privacy flag. Each test then reads the started intents from the
 * application's queue one at a time.
 */
package com.mivorio.dev540689.app558692;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivorio.dev540689.app558692.Activities.ActivityFavourite;
import com.mivorio.dev540689.app558692.Activities.ActivityList;
import com.mivorio.dev540689.app558692.Activities.ActivityMain;
import com.mivorio.dev540689.app558692.Activities.AllahNameActivity;
import com.mivorio.dev540689.app558692.Activities.FragmentWebView;
import com.mivorio.dev540689.app558692.Activities.TasbihCounterActivity;
import com.mivorio.dev540689.app558692.Activities.Website;
import com.mivorio.dev540689.app558692.Helper.ApplicationPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Fixtures.setUp("admob");
    }

    /**
     * The flag is written before the activity is built, so the screen sees it during setup; false
     * leaves the privacy dialog up for the test to use.
     */
    private ActivityMain home(boolean acceptedPrivacy) {
        new ApplicationPrefs(application).setAcceptPrivacy(acceptedPrivacy);
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /**
     * Each call removes the oldest started intent from the queue, so consecutive calls see
     * successive launches, and null means nothing was started.
     */
    private Intent started() {
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void acceptingPrivacyStoresItAndShowsTheBanner() {
        ActivityMain home = home(false);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.accepts).performClick();
        assertTrue(new ApplicationPrefs(application).isAcceptPrivacy());
        assertFalse(privacy.isShowing());
        ViewGroup banner = home.findViewById(R.id.banner_container);
        // Under these test settings the banner's first child is a TextView reading Ad; the cast
        // fails if anything else is placed there.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void buttonOpensItsScreenOnceTheInterstitialIsDismissed() {
        home(true).findViewById(R.id.btnStart).performClick();
        // With admob configured, the click only shows the interstitial, and no intent has been
        // queued yet.
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper lets the interstitial close, and only then is the list screen
        // started.
        Intent intent = started();
        assertEquals(ActivityList.class.getName(), intent.getComponent().getClassName());
        // The default of true makes this pass only if the extra is present and false.
        assertFalse(intent.getBooleanExtra(ActivityList.EXTRA_LIST_STATUS, true));
    }

    @Test
    public void withoutAdMobEachButtonOpensItsScreenAtOnce() throws Exception {
        Fixtures.setUp("none");
        ActivityMain home = home(true);
        // The two arrays pair by index: button i opens screen i.
        int[] buttons = {R.id.btnStart, R.id.btnDua99AllahName, R.id.btnTabish, R.id.btnMyFav, R.id.btnSiteWeb, R.id.btnPolicy};
        Class<?>[] screens = {ActivityList.class, AllahNameActivity.class, TasbihCounterActivity.class,
                ActivityFavourite.class, Website.class, FragmentWebView.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // With network none there is no interstitial, so each click starts its screen without
            // idling the looper.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void backOpensTheExitPanelAndExitFinishesHome() {
        ActivityMain home = home(true);
        View panel = home.findViewById(R.id.lyt_dialog_exit);
        assertEquals(View.GONE, panel.getVisibility());
        home.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Ad", ((TextView) home.findViewById(R.id.native_template)).getText().toString());
        home.findViewById(R.id.txt_cancel).performClick();
        // The panel hides only after a delay, and 300 ms of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, panel.getVisibility());
        home.onBackPressed();
        home.findViewById(R.id.txt_exit).performClick();
        // Exit finishes home only after the same delay, not at the click.
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(home.isFinishing());
    }

    @Test
    public void destroyingHomeReleasesItsClickSound() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every player the screen creates, so each one can be checked after destroy.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Robolectric.buildActivity(ActivityMain.class).setup().destroy();
        assertFalse(players.isEmpty());
        // END is the state after release, so every player must have been released, not merely
        // stopped.
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void aboutDialogShowsTheVersionAndTermsOpenThePolicyPage() {
        home(true).findViewById(R.id.btn_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Version 2.1.0", ((TextView) about.findViewById(R.id.txt_app_version)).getText().toString());
        about.findViewById(R.id.textterms).performClick();
        assertEquals(FragmentWebView.class.getName(), started().getComponent().getClassName());
        // Opening the terms also closes the about dialog.
        assertFalse(about.isShowing());
    }

    @Test
    public void privacyShareAndRateStartTheirIntents() {
        ActivityMain home = home(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy).performClick();
        // The policy link opens the address that Fixtures stored, which shows the value flows from
        // the settings to the intent.
        assertEquals(Fixtures.POLICY, started().getDataString());
        home.findViewById(R.id.share_app).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the new-task flag that Utils.start adds.
        assertTrue((share.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        home.findViewById(R.id.btnRate).performClick();
        // Rate opens the store's details page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + application.getPackageName(), started().getDataString());
    }
}
