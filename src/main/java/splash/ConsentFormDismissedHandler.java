package splash;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;

import t7.b_2;
import t7.e;

/**
 * The consent form is done with: consentGiven is set.
 */
public final class ConsentFormDismissedHandler implements b_2.a_2 {
    public final X_LaunchActivity launch;

    public ConsentFormDismissedHandler(X_LaunchActivity launch) {
        this.launch = launch;
    }

    @Override
    public final void onConsentFormDismissed(e error) {
        X_LaunchActivity.consentGiven = true;
    }
}
