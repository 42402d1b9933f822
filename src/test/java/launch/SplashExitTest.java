/*
 * Drives the launcher, start, exit and web screens under Robolectric, moving the main looper clock
 * by hand and checking which activity each step starts and when. Every test begins and ends in
 * reset, which clears static state the screens share across instances: the FileProvider root
 * cache, the launcher's ads-loaded flag and app-open unit id, and the held interstitial. Without
 * that, one test's leftovers could change another's timing or ad path. The helpers read the
 * application's single started-activity queue: opens asserts the class of the next start, open
 * builds that activity from the very same intent, and start walks the ads-off launcher through its
 * 5 s delay to a live start screen.
 */
package launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;

import java.time.Duration;

import interstitial.AppOpenAd;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_ExitActivity;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_StartActivity;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_WebActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rewarded.RewardAd;
import startads.InterstitialHolder;

/** The splash, start, exit and privacy screens, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {
    /**
     * Toast text that the privacy and rate buttons show when no network is active; links compares
     * against it exactly.
     */
    static final String OFFLINE = "Please Check Internet Connection";
    Application app;

    /**
     * Runs both before and after each test, so a test leaves the statics as it found them even
     * when it fails midway.
     */
    @Before
    @After
    public void reset() throws Exception {
        // FileProvider keeps the roots of the first test's files dir in a static cache: clear it
        // for these tests and for the next ones.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private; without setAccessible the get below throws IllegalAccessException.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        X_LaunchActivity.adsLoaded = false;
        // Reset to empty so launcherReachesStartOnce can assert that the ads-off path never sets a
        // unit.
        X_LaunchActivity.splashAppOpenAdUnitId = "";
        InterstitialHolder.ad = null;
    }

    /**
     * Advances the main looper clock by ms and runs everything that falls due, so delayed posts
     * fire at exact times.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next activity started by anyone (one queue for the whole app). */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * When nothing was started, next() returns null and this fails with a NullPointerException
     * rather than an assertion message.
     */
    static Intent opens(Class<?> screen) {
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen the app has just started, with its intent. */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, opens(screen)).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The launcher with show_ads as given (null: never set), set up or only created. */
    X_LaunchActivity launcher(Boolean ads, boolean setup) {
        // Clearing first makes null mean no show_ads key at all, as against a stored false; commit
        // writes synchronously, so the value is in place before the activity is built.
        SharedPreferences.Editor e = app.getSharedPreferences("ad_preferences", 0).edit().clear();
        if (ads != null) {
            e.putBoolean("show_ads", ads);
        }
        e.commit();
        // Create alone stops short of start and resume, and the ad callbacks are then driven by
        // hand in splashAdsConsentAndFallback.
        return setup ? Robolectric.buildActivity(X_LaunchActivity.class).setup().get()
                : Robolectric.buildActivity(X_LaunchActivity.class).create().get();
    }

    X_StartActivity start() {
        launcher(false, true);
        // 5000 ms is the delay after which the ads-off launcher opens the start screen, as
        // launcherReachesStartOnce pins down.
        idle(5000);
        return open(X_StartActivity.class);
    }

    @Test
    public void launcherReachesStartOnce() {
        // Ads off: nothing is started at 4900 ms, the start screen is started at exactly 5000 ms,
        // and nothing more follows in the next 14 s.
        X_LaunchActivity off = launcher(false, true);
        idle(4900);
        assertNull(next());
        idle(100);
        opens(X_StartActivity.class);
        assertTrue(off.isFinishing());
        idle(14000);
        assertNull(next());
        assertEquals("", X_LaunchActivity.splashAppOpenAdUnitId);

        // With show_ads never written, the start screen opens with no idle at all, so a missing
        // key does not behave like a stored false.
        X_LaunchActivity on = launcher(null, true);
        opens(X_StartActivity.class);
        assertTrue(on.isFinishing());
        idle(14000);
        assertNull(next());
    }

    @Test
    public void splashAdsConsentAndFallback() {
        // Ads on: the units are set, ad and consent are asked for; nothing answers inside the calls.
        X_LaunchActivity l = launcher(true, false);
        assertFalse(X_LaunchActivity.splashAppOpenAdUnitId.isEmpty());
        assertNotNull(l.consentInformation);
        assertNull(next());
        // An app-open ad loads and is shown: its dismissal opens the start screen, once.
        AppOpenAd ad = new AppOpenAd();
        // The ad callbacks are called directly; the loaded ad is kept on the launcher, and only
        // its dismissal starts the next screen.
        l.interstitialCallback.onAdLoaded(ad);
        assertSame(ad, l.interstitialAd);
        ad.callback.onAdDismissedFullScreenContent();
        opens(X_StartActivity.class);
        idle(14000);
        assertNull(next());
        // The fallback runs first (slow ads): the late no-fill answer opens nothing more.
        X_LaunchActivity.adsLoaded = false;
        l = launcher(true, false);
        // Runs the fallback before any ad answer arrives; it alone must open the start screen.
        l.timeoutTask.run();
        opens(X_StartActivity.class);
        // The 14 s idle lets any late answer or timer fire; the queue must still be empty.
        idle(14000);
        assertNull(next());
    }

    @Test
    public void startScreen() throws Exception {
        X_StartActivity s = start();
        assertEquals(app.getString(R.string.app_name), s.txt.getText().toString());
        click(s, R.id.ivStart);
        opens(HomeActivity.class);
        // With ads off, opening Home leaves the start screen running; with ads on, further below,
        // it finishes.
        assertFalse(s.isFinishing());
        click(s, R.id.back_view);
        opens(X_ExitActivity.class);
        // The back button and back_view both open the exit screen, and neither finishes the start
        // screen.
        s.onBackPressed();
        opens(X_ExitActivity.class);
        assertFalse(s.isFinishing());
        links(s, R.id.ShareApp, R.id.ll_Privacy, R.id.rl_rate);
        // Ads on, no held ad: Home opens and the start screen finishes.
        X_LaunchActivity.adsEnabled = true;
        click(s, R.id.ivStart);
        opens(HomeActivity.class);
        assertTrue(s.isFinishing());
        // A held ad is shown; its dismissal opens Home.
        s = Robolectric.buildActivity(X_StartActivity.class).setup().get();
        // With a held ad, the click starts nothing at once; Home opens only after the posted work
        // runs, and the holder is emptied so the ad is shown only once.
        InterstitialHolder.ad = new RewardAd();
        click(s, R.id.ivStart);
        assertNull(next());
        idle(0);
        opens(HomeActivity.class);
        assertTrue(s.isFinishing());
        assertNull(InterstitialHolder.ad);
    }

    /** Share, privacy (online, offline) and rate (market app or none). */
    void links(Activity a, int share, int privacy, int rate) throws Exception {
        click(a, share);
        // The share click starts a wrapper intent; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", picture.getAuthority());
        // Decoding through the content resolver shows that the provider serves a real image, which
        // depends on the root cache being cleared in reset.
        assertNotNull(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(picture)));
        click(a, privacy);
        opens(X_WebActivity.class);
        // With no active network, the privacy click starts nothing and shows the offline toast
        // instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(a, privacy);
        assertNull(next());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // checkActivities(true) makes starts with no resolving activity fail; with no market app
        // and no network, rate shows the offline toast, and once an activity answers market view
        // intents, rate opens it even offline.
        shadowOf(app).checkActivities(true);
        click(a, rate);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        market.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName store = new ComponentName("com.android.vending", "Store");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
        click(a, rate);
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
    }

    @Test
    public void exitScreen() throws Exception {
        X_StartActivity s = start();
        s.onBackPressed();
        X_ExitActivity e = open(X_ExitActivity.class);
        // Back on the exit screen does not finish it.
        e.onBackPressed();
        assertFalse(e.isFinishing());
        links(e, R.id.ShareApp, R.id.privacy, R.id.rate);
        click(e, R.id.no);
        assertTrue(e.isFinishing());
        // After no, back on the start screen opens a fresh exit screen, which shows that the start
        // screen is still live.
        s.onBackPressed();
        e = open(X_ExitActivity.class);
        click(e, R.id.yes);
        assertTrue(e.isFinishing());
    }

    @Test
    public void privacyPage() {
        click(start(), R.id.ll_Privacy);
        X_WebActivity w = open(X_WebActivity.class);
        assertEquals("https://policy.example/2023/06/privacypolicy.html", shadowOf(w.webView).getLastLoadedUrl());
        WebViewClient c = shadowOf(w.webView).getWebViewClient();
        // http and https links stay in the WebView (false), while other schemes such as mailto are
        // handed to an outside activity (true) and started.
        assertFalse(c.shouldOverrideUrlLoading(w.webView, "http://policy.example/a"));
        assertFalse(c.shouldOverrideUrlLoading(w.webView, "https://policy.example/b"));
        assertNull(next());
        assertTrue(c.shouldOverrideUrlLoading(w.webView, "mailto:help@policy.example"));
        assertEquals("mailto:help@policy.example", next().getDataString());
        click(w, R.id.back_view);
        assertTrue(w.isFinishing());
    }
}
