package app.ui;

import android.app.Dialog;

import interstitial.AdLoadCallback;
import interstitial.InterstitialHandle;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorResultActivity;
import adkit.AdLoadError;

/**
 * Interstitial ad load callback of TranslatorResultActivity.
 */
public final class ResultAdLoadCallback extends AdLoadCallback {

    /**
     * The owning activity.
     */
    public final TranslatorResultActivity activity;

    /**
     * @param activity This is the owning TranslatorResultActivity
     */
    public ResultAdLoadCallback(TranslatorResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with error details — null out the ad reference and hide the loading dialog.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        TranslatorResultActivity activity = this.activity;
        // Cleared so the activity does not keep an ad from an earlier load after this failure.
        activity.interstitialAd = null;
        Dialog progressDialog = activity.progressDialog;
        // Cancelled only when the dialog exists and is still showing, so either callback order is
        // handled.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        // A null token clears all pending runnables and messages, including any delayed dismisser.
        activity.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called when the ad has loaded — store the ad reference, show it if available,
     * then register the timeout callback (ResultTimeoutCallback).
     *
     * @param ad This is the ad object
     */
    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialHandle interstitialAd = (InterstitialHandle) ad;
        TranslatorResultActivity activity = this.activity;
        activity.interstitialAd = interstitialAd;

        Dialog progressDialog = activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }

        // The ad is shown right after loading, hosted by the activity.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            // postDelayed counts milliseconds, so 8000 means eight seconds.
            this.activity.handler.postDelayed(new ResultDialogDismisser(activity), 8000);
            Dialog progressDialog2 = this.activity.progressDialog;
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                this.activity.progressDialog.cancel();
            }
            this.activity.handler.removeCallbacksAndMessages(null);
        }

        // Set after show. This callback clears all pending work on the activity's handler.
        this.activity.interstitialAd.setFullScreenContentCallback(
                new ResultTimeoutCallback(this)
        );
    }
}
