/*
 * Ends the start button's ad. When the ad is dismissed, the shared holder is emptied, HomeActivity
 * is started and the given activity is finished, so the start screen is left behind.
 */
package startads;

import android.app.Activity;
import android.content.Intent;

import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;

import interstitial.FullScreenContentCallback;

/**
 * Full-screen callback of the held ad: its dismissal drops the ad, opens HomeActivity and
 * finishes the start screen.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    public final Activity activity;

    public InterstitialCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the slot first keeps the holder's rule that it is null when no ad is held, now
        // that this ad has been used.
        InterstitialHolder.ad = null;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
