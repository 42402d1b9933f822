/*
 * Supplies a consent-info update failure listener whose callback does nothing, so a failed update
 * leaves the caller's flow unchanged.
 */
package naveen.ocrimagetotext.X_SplashExit.X_activity;

import consent.ConsentInformation;
import consent.FormError;

public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // Consent update failures are ignored
    }
}
