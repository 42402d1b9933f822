// Stand-in for the consent information (the UMP consent SDK), a plain stand-in: the update and its listeners.
package consent;

import android.app.Activity;

/**
 * The user's consent information.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure);

    boolean isConsentFormAvailable();

    /** Told when the consent update succeeded. */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told when the consent update failed. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
