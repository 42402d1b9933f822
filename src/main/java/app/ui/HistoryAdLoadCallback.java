package app.ui;

import android.app.Dialog;
import android.util.Log;

import interstitial.AdLoadCallback;
import interstitial.InterstitialHandle;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HistoryActivity;
import adkit.AdLoadError;

/**
 * Interstitial ad load callback of HistoryActivity.
 */
public final class HistoryAdLoadCallback extends AdLoadCallback {

    /**
     * The owning activity.
     */
    public final HistoryActivity activity;

    /**
     * @param activity This is the owning HistoryActivity.
     */
    public HistoryAdLoadCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with error details — null out the ad reference, hide the loading dialog and log the error.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        HistoryActivity activity = this.activity;
        // Cleared so the activity keeps no ad from an earlier load after this failure.
        activity.interstitialAd = null;
        Dialog progressDialog = activity.progressDialog;
        // Cancelled only when present and showing, so this works whether or not the dialog was
        // opened or already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        // Concatenation uses the error's string form, so a null error is logged as the text null.
        Log.e("rs_history--->", "onAdFailedToLoad: " + error);
        // A null token removes every pending runnable and message on the handler.
        activity.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called when the ad has loaded — store the ad reference, show it if available,
     * then register the timeout callback (HistoryTimeoutCallback).
     *
     * @param ad It is the ad object
     */
    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialHandle interstitialAd = (InterstitialHandle) ad;
        HistoryActivity activity = this.activity;
        activity.interstitialAd = interstitialAd;

        Dialog progressDialog = activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }

        // Shown as soon as it loads, with the activity as host.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            // 8000 ms is eight seconds before the dismisser would run.
            this.activity.handler.postDelayed(new HistoryDialogDismisser(activity), 8000);
            Dialog progressDialog2 = this.activity.progressDialog;
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                this.activity.progressDialog.cancel();
            }
            this.activity.handler.removeCallbacksAndMessages(null);
        }

        // Registered after show. The callback clears all pending work on the activity's handler.
        this.activity.interstitialAd.setFullScreenContentCallback(
                new HistoryTimeoutCallback(this)
        );
    }
}
