package naveen.ocrimagetotext.X_SplashExit.X_activity;

import t7.c_2;
import t7.e;

/**
 * Failures are dropped. In the ad path, the 13 second timeout still moves the splash on.
 */
public final class ConsentUpdateFailureListener implements c_2.a_2 {
    @Override
    public final void onConsentInfoUpdateFailure(e error) {
        // Consent update failures are ignored
    }
}
