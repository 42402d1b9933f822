// Stand-in for the consent form loader (the UMP consent SDK), a plain stand-in: no form is available, so a load fails later.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import consent.ConsentForm;
import consent.FormError;
import consent.OnConsentFormLoadSuccessListener;

/**
 * Loads the consent form.
 */
public class zzk {

    /**
     * Answers on the main looper after this call returns: as no form is available, onFailure is
     * told with an error.
     */
    public void zzb(OnConsentFormLoadSuccessListener onLoaded, final ConsentForm.OnConsentFormDismissedListener onFailure) {
        // onLoaded is never called; the UMP SDK hands it the form when one exists.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure.onConsentFormDismissed(new FormError(3, "No available form."));
            }
        });
    }
}
