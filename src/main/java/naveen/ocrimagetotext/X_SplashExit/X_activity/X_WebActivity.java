/*
 * Shows the privacy policy page in a WebView under a fixed header title. onCreate configures the
 * view to open fully zoomed out to the page's overview width, with pinch zoom but no on-screen
 * zoom buttons. It installs a client that keeps http and https links inside the view and passes
 * other schemes to installed apps, then calls the ad helper and loads the page. The menu overrides
 * defer to the superclass, except that the up button also finishes the screen.
 */
package naveen.ocrimagetotext.X_SplashExit.X_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import ads.AdHelper;

import naveen.ocrimagetotext.englishhinditranslator.R;

public class X_WebActivity extends BaseActivity {
    public WebView webView;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.x_activity_web);
        ((TextView) findViewById(R.id.title_view)).setText("Privacy Policy");
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        WebView webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A scale of 1 percent is below any usable zoom. Together with overview mode and a wide
        // viewport, this makes the page open fitted to the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in controls while their on-screen buttons
        // are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView webView, int i, String description, String failingUrl) {
                // The WebView's own error description is shown to the user as it is.
                Toast.makeText(X_WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
                if (str.startsWith("http:") || str.startsWith("https:")) {
                    // Returning false lets the WebView load web links itself, inside this screen.
                    return false;
                }
                // Non-web schemes are handed to other apps, when one is installed
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                try {
                    X_WebActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no installed app handles the scheme, the exception message is shown
                    // instead.
                    Toast.makeText(X_WebActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // True is returned for every non-web scheme, even on failure, so the WebView never
                // tries to load one itself.
                return true;
            }
        });
        AdHelper.showAd();
        WebView webView2 = this.webView;
        AdHelper.showAd();
        webView2.loadUrl("https://policy.example/2023/06/privacypolicy.html");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar up button.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
