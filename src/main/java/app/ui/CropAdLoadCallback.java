package app.ui;

import android.app.Dialog;

import interstitial.AdLoadCallback;
import interstitial.InterstitialHandle;
import naveen.ocrimagetotext.englishhinditranslator.Activity.CropActivity;
import adkit.AdLoadError;

/**
 * Interstitial ad load callback of CropActivity.
 * <pre>
 *   On success → activity.interstitialAd = ad
 *   On failure → activity.interstitialAd = null
 * </pre>
 */
public final class CropAdLoadCallback extends AdLoadCallback {

    /**
     * The owning activity.
     */
    public final CropActivity activity;

    /**
     * @param activity This is the owning CropActivity.
     */
    public CropAdLoadCallback(CropActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with error details — null out the ad reference and hide the loading dialog.
     *
     * @param error The result of the operation.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        CropActivity activity = this.activity;
        // Cleared so the activity keeps no ad from an earlier load after this failure.
        activity.interstitialAd = null;
        Dialog progressDialog = activity.progressDialog;
        // The dialog may be null or already closed. It is cancelled only while showing, so the
        // order of callbacks does not matter.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        // A null token removes every pending callback and message on the handler, including any
        // delayed dismisser.
        activity.handler.removeCallbacksAndMessages(null);

    }

    /**
     * Called when the ad has loaded — store the ad reference, show it if available,
     * then register the timeout callback (CropTimeoutCallback).
     *
     * @param ad this is the loaded interstitial ad object
     */
    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialHandle interstitialAd = (InterstitialHandle) ad;
        CropActivity activity = this.activity;
        activity.interstitialAd = interstitialAd;

        Dialog progressDialog = activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }

        // The ad is shown as soon as it loads, with the activity as its host.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            // postDelayed takes milliseconds, so 8000 is eight seconds.
            this.activity.handler.postDelayed(new CropDialogDismisser(activity), 8000);
            Dialog progressDialog2 = this.activity.progressDialog;
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                this.activity.progressDialog.cancel();
            }
            this.activity.handler.removeCallbacksAndMessages(null);
        }

        // Set after show is called. The registered callback clears all pending work on the
        // activity's handler.
        this.activity.interstitialAd.setFullScreenContentCallback(
                new CropTimeoutCallback(this)
        );
    }
}
