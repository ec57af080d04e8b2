/*
 * Screen that shows the stored privacy policy URL in an in-app WebView, with a toolbar up button,
 * pull-to-refresh, a retry button and a launch button that opens the same URL outside the app.
 * MyWebViewClient drives the UI: page start shows the progress bar, page finish hides it and stops
 * the refresh spinner, and a load error hides the bar and shows the failure layout. http and https
 * links stay in the WebView; other schemes go to an ACTION_VIEW intent, with a toast if nothing
 * handles them. Refresh and retry reload, and when a network is present they hide the failure
 * layout 5 s later.
 */
package com.mivorio.dev540689.app558692.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivorio.dev540689.app558692.Config;
import com.mivorio.dev540689.app558692.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app558692.Helper.Utils;
import com.mivorio.dev540689.app558692.R;

import java.util.List;
import java.util.Objects;

public class FragmentWebView extends AppCompatActivity {

    ApplicationPrefs applicationPrefs;
    private ProgressBar progressBar;
    private RelativeLayout launch;
    private View lyt_failed;
    private WebView myWebView;
    private SwipeRefreshLayout swipe;
    private ImageView btn_failed_retry;
    /**
     * Click sound played by the launch button and released in onDestroy.
     */
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mp = MediaPlayer.create(this, R.raw.sound);
        setContentView(R.layout.activity_privacy_policy);
        applicationPrefs = new ApplicationPrefs(getApplicationContext());
        loadData();
        progressBar = findViewById(R.id.progressBar);
        lyt_failed = findViewById(R.id.lyt_failed);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            TextView textView = findViewById(R.id.toolbar_title);
            // The custom title is set only when the support action bar exists.
            textView.setText(R.string.button_privacy_policy);
        }

        launch = findViewById(R.id.launch);
        launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setAnimationViews(launch);
                OpenPrivacy();
                mp.start();
            }
        });

        btn_failed_retry = findViewById(R.id.btn_failed_retry);
        btn_failed_retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Utils.setAnimationViews(btn_failed_retry);
                // Goes through swipeProgress(true), which shows the spinner, reloads and may clear
                // the failure layout.
                requestAction();
            }
        });

        swipe = findViewById(R.id.swipe);
        // on swipe refresh listener
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myWebView.reload();
                requestAction();
                if (checkConnection()) {
                    // The failure layout is cleared after 5000 ms only when checkConnection
                    // reports a network; otherwise it stays visible.
                    new Handler().postDelayed(() -> lyt_failed.setVisibility(View.GONE), 5000);
                }
            }
        });

    }

    public void loadData() {
        myWebView = findViewById(R.id.web);

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.setWebViewClient(new MyWebViewClient());
        // Loads whatever URL is stored in preferences, the same one OpenPrivacy opens externally.
        myWebView.loadUrl(applicationPrefs.getPrivacyPolicy());

        myWebView.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is handled. Back goes back in the WebView history when possible and
            // consumes the key. Otherwise it returns false, so the activity's default back
            // handling runs.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            WebView webView = (WebView) v;

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    break;
            }
            return false;
        });

        myWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The WebView is hidden while a custom view such as fullscreen content is active,
                // and made visible again when it is dismissed.
                myWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                myWebView.setVisibility(View.VISIBLE);
            }
        });
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                socialHandler(url,"intent://instagram","com.instagram.android");
                socialHandler(url, "instagram://", "com.instagram.android");
                socialHandler(url, "twitter://", "com.twitter.android");
                socialHandler(url, "https://maps.google.com", "com.google.android.apps.maps");
                socialHandler(url, "https://api.whatsapp.com", "com.whatsapp");
                socialHandler(url, "https://play.google.com/store/apps/details?id=", null);
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), Config.NotAvailableMessage, Toast.LENGTH_SHORT).show();
                }
                // Returning true tells the WebView not to load the non-http URL, since it was
                // handed to another app or rejected with a toast.
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Stops the pull-to-refresh spinner as well, because refresh and retry leave it
            // running until the page finishes.
            swipe.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            checkConnection();
            lyt_failed.setVisibility(View.VISIBLE);
        }

        /**
         * Does nothing unless url starts with contextUrl. A null package leaves the intent open to
         * any handler, which the Play Store prefix relies on. If nothing resolves, nothing is
         * started and no message is shown; exceptions are only printed.
         */
        public void socialHandler(String url, String contextUrl,String intentPackage) {
            PackageManager packageManager = Objects.requireNonNull(getPackageManager());
            if (url != null && url.startsWith(contextUrl)) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    intent.setPackage(intentPackage);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns true for an active Wi-Fi or mobile network without checking its connected state. Any
     * other active type counts only if it is connected or connecting, and no active network
     * returns false.
     */
    private boolean checkConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                return true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                return true;
            } else if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                // connected through any other network type
                return true;
            }
        }
        return false;
    }

    private void requestAction() {
        swipeProgress(true);
    }

    /**
     * false only stops the spinner. true posts the spinner-on call to the view's message queue,
     * reloads the page and schedules the failure layout to hide when connected.
     */
    private void swipeProgress(final boolean show) {
        if (!show) {
            swipe.setRefreshing(false);
            return;
        }
        swipe.post(() -> swipe.setRefreshing(true));
        myWebView.reload();
        if (checkConnection()) {
            new Handler().postDelayed(() -> lyt_failed.setVisibility(View.GONE), 5000);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Up finishes this screen; super still runs afterward.
            case (android.R.id.home):
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void OpenPrivacy(){
        // NEW_TASK with CLEAR_TASK starts the external viewer in a fresh task. If isAvailable
        // finds no handler, a toast is shown instead of risking ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(applicationPrefs.getPrivacyPolicy()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isAvailable(i)){
            startActivity(i);
        }else {
            Toast.makeText(getApplicationContext(), Config.NotAvailableMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isAvailable(Intent intent){
        final PackageManager packageManager = getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept implicit intents, the same set
        // startActivity can use; an empty list means false.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
    }
}
