// Stand-in for the ads SDK logger (the Google Mobile Ads SDK), a plain stand-in: writes to Logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Logging for the ad code.
 */
public class zzcec {
    public static final String TAG = "Ads";

    /** Logs a warning. */
    public static void zzk(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /** Logs an error. */
    public static void zzh(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
