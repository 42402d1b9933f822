package splash;

import naveen.ocrimagetotext.X_SplashExit.X_activity.X_LaunchActivity;

import t7.b_2;
import t7.f_2;

/**
 * A consent form has loaded: it is kept in consentForm and shown.
 */
public final class ConsentFormLoadSuccessHandler implements f_2 {
    public final X_LaunchActivity launch;

    public ConsentFormLoadSuccessHandler(X_LaunchActivity launch) {
        this.launch = launch;
    }

    @Override
    public final void onConsentFormLoadSuccess(b_2 form) {
        launch.consentForm = form;
        form.show(launch, new ConsentFormDismissedHandler(launch));
    }
}
