/*
 * Stores a newly loaded consent form on the launch activity and shows it at once. It passes along
 * a dismissal handler that sets the static consent flag.
 */
package splash;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;

import consent.ConsentForm;
import consent.OnConsentFormLoadSuccessListener;

/**
 * A consent form has loaded: it is kept in consentForm and shown.
 */
public final class ConsentFormLoadSuccessHandler implements OnConsentFormLoadSuccessListener {
    public final X_LaunchActivity launch;

    public ConsentFormLoadSuccessHandler(X_LaunchActivity launch) {
        this.launch = launch;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        // The form is stored before show is called, so the activity holds it for as long as it is
        // on screen.
        launch.consentForm = form;
        form.show(launch, new ConsentFormDismissedHandler(launch));
    }
}
