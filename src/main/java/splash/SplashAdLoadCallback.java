/*
 * Handles the loading of the splash screen's app-open ad. On success the ad is stored on the
 * launch activity, the static adsLoaded flag is raised, and the ad is shown with a callback whose
 * dismissal calls goOn. On failure goOn runs at once. goOn cancels the launch activity's pending
 * timeout task and asks the activity to open the start screen.
 */
package splash;

import android.util.Log;

import interstitial.AppOpenAd;
import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;

import interstitial.FullScreenContentCallback;
import adkit.AdLoadError;

/**
 * App-open ad callback of the splash. A loaded ad is kept and shown, and its dismissal goes on
 * to the start screen; a failure goes on at once. The start screen opens only once, whichever of
 * these and the 13 s fallback comes first.
 */
public final class SplashAdLoadCallback extends AppOpenAd.LoadCallback {
    public final X_LaunchActivity launch;

    public SplashAdLoadCallback(X_LaunchActivity launch) {
        this.launch = launch;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // The loaded object must be an AppOpenAd, because it is cast without a check.
        AppOpenAd appOpenAd = (AppOpenAd) ad;
        launch.interstitialAd = appOpenAd;
        X_LaunchActivity.adsLoaded = true;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                goOn();
            }
        });
        appOpenAd.show(launch);
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        Log.e("splash--->", "onAdFailedToLoad: " + error);
        goOn();
    }

    /**
     * Opens the start screen unless it is already open, and drops the pending fallback.
     */
    public final void goOn() {
        // This step is skipped when either the handler or the task is null, so goOn still works if
        // no timeout was ever scheduled.
        if (launch.handler != null && launch.timeoutTask != null) {
            launch.handler.removeCallbacks(launch.timeoutTask);
        }
        launch.goToStartActivity();
    }
}
