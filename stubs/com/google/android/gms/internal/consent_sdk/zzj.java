// Stand-in for the consent information (the UMP consent SDK), a plain stand-in: the update succeeds later; no form is available.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import t7.c_2;
import t7.d_2;

/**
 * The consent information of the app.
 */
public class zzj implements c_2 {

    /**
     * Answers success on the main looper after this call returns.
     */
    @Override
    public void requestConsentInfoUpdate(Activity activity, d_2 params, final c_2.b_2 onSuccess, c_2.a_2 onFailure) {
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
