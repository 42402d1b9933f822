package app.ui;

import android.app.Dialog;

import interstitial.AdLoadCallback;
import interstitial.InterstitialHandle;
import naveen.ocrimagetotext.englishhinditranslator.Activity.Voice_Chat_Activity;
import adkit.AdLoadError;

/**
 * Interstitial ad load callback of Voice_Chat_Activity.
 */
public final class VoiceAdLoadCallback extends AdLoadCallback {

    /**
     * The owning activity.
     */
    public final Voice_Chat_Activity activity;

    /**
     * @param activity It is the owning Voice_Chat_Activity
     */
    public VoiceAdLoadCallback(Voice_Chat_Activity activity) {
        this.activity = activity;
    }

    /**
     * Called with error details — null out the ad reference and hide the loading dialog.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError error) {

        Voice_Chat_Activity  activity = this.activity;
        // Cleared so no ad from an earlier load remains after this failure.
        activity.interstitialAd = null;

        Dialog progressDialog = activity.progressDialog;
        // Skipped while the activity is finishing, as well as when the dialog is missing or
        // closed, so no dialog call hits a closing window.
        if (progressDialog != null && !activity.isFinishing() && progressDialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
        // A null token removes all pending runnables and messages on the handler.
        this.activity.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called when the ad has loaded — store the ad reference, show it if available,
     * then register the timeout callback (VoiceTimeoutCallback).
     *
     * @param ad This is the ad object
     */
    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialHandle interstitialAd = (InterstitialHandle) ad;
        Voice_Chat_Activity activity = this.activity;
        activity.interstitialAd = interstitialAd;

        Dialog progressDialog = activity.progressDialog;
        // Same three conditions as the failure path: present, activity not finishing, and still
        // showing.
        if (progressDialog != null && !activity.isFinishing() && progressDialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }

        if (activity.interstitialAd != null) {
            // Shown as soon as it loads, with the activity as host.
            activity.interstitialAd.show(activity);
        } else {
            // 8000 ms is eight seconds.
            this.activity.handler.postDelayed(new VoiceDialogDismisser(activity), 8000);
            Dialog progressDialog2 = this.activity.progressDialog;
            if (progressDialog2 != null && !activity.isFinishing() && progressDialog2.isShowing()) {
                this.activity.progressDialog.cancel();
            }
            this.activity.handler.removeCallbacksAndMessages(null);
        }

        // Registered after show. The callback clears every pending item on the activity's handler.
        this.activity.interstitialAd.setFullScreenContentCallback(
                new VoiceTimeoutCallback(this)
        );
    }
}
