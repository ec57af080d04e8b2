/*
 * Checks the policy web page, the tasbih counter and the website screen. The policy page loads the
 * address stored by Fixtures and handles links that no app opens. It also shows a failure panel on
 * a load error and hides it again on retry.
 */
package com.mivorio.dev540689.app558692;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivorio.dev540689.app558692.Activities.FragmentWebView;
import com.mivorio.dev540689.app558692.Activities.TasbihCounterActivity;
import com.mivorio.dev540689.app558692.Activities.Website;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() throws Exception {
        Fixtures.setUp("admob");
    }

    @Test
    public void policyPageLoadsThePolicyAndLaunchToastsWithoutABrowser() {
        FragmentWebView page = Robolectric.buildActivity(FragmentWebView.class).setup().get();
        // The page loads the privacy address from the saved settings.
        assertEquals(Fixtures.POLICY, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        page.findViewById(R.id.launch).performClick();
        // With no app registered to view the page, the launch button falls back to the
        // not-available toast.
        assertEquals(Config.NotAvailableMessage, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyPageLinkThatNoAppOpensLeavesThePageOpen() {
        FragmentWebView page = Robolectric.buildActivity(FragmentWebView.class).setup().get();
        // checkActivities(true) makes startActivity throw when no activity matches the intent.
        shadowOf(page.getApplication()).checkActivities(true);
        WebView web = page.findViewById(R.id.web);
        // The client still reports the link as handled, so the WebView doesn't load it and the
        // page stays open.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:team@example.com"));
    }

    @Test
    public void policyPageShowsTheFailurePanelAndRetryHidesIt() {
        FragmentWebView page = Robolectric.buildActivity(FragmentWebView.class).setup().get();
        WebView web = page.findViewById(R.id.web);
        // A simulated load error for the policy address brings up the failure panel.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", Fixtures.POLICY);
        View failed = page.findViewById(R.id.lyt_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        page.findViewById(R.id.btn_failed_retry).performClick();
        // Retry hides the panel after a delay, and five seconds of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void tasbihCountsEachTapAndResets() {
        TasbihCounterActivity tasbih = Robolectric.buildActivity(TasbihCounterActivity.class).setup().get();
        TextView count = tasbih.findViewById(R.id.txtCount);
        tasbih.findViewById(R.id.btnTap).performClick();
        tasbih.findViewById(R.id.btnTap).performClick();
        // The count text follows each tap, and reset returns it to zero.
        assertEquals("2", count.getText().toString());
        tasbih.findViewById(R.id.btnReset).performClick();
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void websiteLoadsTheSiteAddress() {
        Website website = Robolectric.buildActivity(Website.class).setup().get();
        // The WebView is found by its position as the content's first child, not by id.
        WebView web = (WebView) ((android.view.ViewGroup) website.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Config.WEBSITE_URL, shadowOf(web).getLastLoadedUrl());
    }
}
