package app.ui;

import android.app.Dialog;
import android.util.Log;

import interstitial.AdLoadCallback;
import interstitial.InterstitialHandle;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;
import adkit.AdLoadError;

/**
 * Interstitial ad load callback of TranslatorActivity.
 */
public final class TranslatorAdLoadCallback extends AdLoadCallback {
    /** The owning activity. */
    public final TranslatorActivity activity;

    /**
     * @param activity The owning TranslatorActivity
     */
    public TranslatorAdLoadCallback(TranslatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with error details — log, null out the ad reference and hide the loading dialog.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        // Logged before any state changes. A null error is printed as the text null.
        Log.e("TAG--->", "onAdFailedToLoad: " + error);
        TranslatorActivity activity = this.activity;
        // Cleared so no ad from an earlier load stays on the activity after this failure.
        activity.interstitialAd = null;

        Dialog progressDialog = activity.adDialog;
        // This activity uses adDialog. It is cancelled only when present and still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.activity.adDialog.cancel();
        }
        // A null token removes all pending work on the handler, including any delayed dismisser.
        this.activity.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called when the ad has loaded — store the ad reference, show it if available,
     * then register the timeout callback (TranslatorTimeoutCallback).
     *
     * @param ad This is the ad object
     */
    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialHandle interstitialAd = (InterstitialHandle) ad;
        TranslatorActivity activity = this.activity;
        activity.interstitialAd = interstitialAd;

        Dialog progressDialog = activity.adDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.adDialog.cancel();
        }

        // Shown as soon as it loads, with the activity as host.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            // The delay is in milliseconds: 8000 is eight seconds.
            this.activity.handler.postDelayed(new TranslatorDialogDismisser(activity), 8000);
            Dialog progressDialog2 = this.activity.adDialog;
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                this.activity.adDialog.cancel();
            }
            this.activity.handler.removeCallbacksAndMessages(null);
        }

        // Registered after show. The callback clears every pending item on the activity's handler.
        this.activity.interstitialAd.setFullScreenContentCallback(
                new TranslatorTimeoutCallback(this)
        );
    }
}
