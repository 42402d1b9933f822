// Stand-in for the consent information (the UMP consent SDK), a plain stand-in: the update succeeds later; no form is available.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentInformation;
import consent.ConsentRequestParameters;

/**
 * The consent information of the app.
 */
public class zzj implements ConsentInformation {

    /**
     * Answers success on the main looper after this call returns.
     */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // This always succeeds and ignores params; the UMP SDK asks its server and may call
        // onFailure instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    @Override
    public boolean isConsentFormAvailable() {
        return false;
    }
}
