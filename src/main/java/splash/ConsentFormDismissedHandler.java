/*
 * Marks consent as settled on the launch screen once the consent form closes.
 */
package splash;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;

import consent.ConsentForm;
import consent.FormError;

/**
 * The consent form is done with: consentGiven is set.
 */
public final class ConsentFormDismissedHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final X_LaunchActivity launch;

    public ConsentFormDismissedHandler(X_LaunchActivity launch) {
        this.launch = launch;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // The static flag is set on every dismissal, whether or not error is null, and the stored
        // launch activity is not read here.
        X_LaunchActivity.consentGiven = true;
    }
}
