package startads;

import android.app.Activity;
import android.content.Intent;

import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;

import x3.l_2;

/**
 * Full-screen callback of the held ad: its dismissal drops the ad, opens HomeActivity and
 * finishes the start screen.
 */
public final class InterstitialCallback extends l_2 {
    public final Activity activity;

    public InterstitialCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
        InterstitialHolder.ad = null;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
