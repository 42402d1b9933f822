/*
 * Handles the result of a rewarded ad load that was started behind a progress dialog. A loaded ad
 * is stored in the shared static InterstitialHolder.ad for the start button, and a failure is
 * logged. Both paths close the dialog.
 */
package loading;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import interstitial.AdLoadCallback;
import rewarded.RewardAd;
import startads.InterstitialHolder;
import adkit.AdLoadError;

/**
 * Load callback of the rewarded ad for the start button. A loaded ad goes to
 * InterstitialHolder.ad; either way the progress dialog is closed.
 */
public final class ProgressDialogAdCallback extends AdLoadCallback {
    public final Dialog dialog;
    /** The screen that asked for the ad. */
    public final Activity activity;

    public ProgressDialogAdCallback(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // Cast to RewardAd, so the loader must hand over that type or this throws
        // ClassCastException.
        InterstitialHolder.ad = (RewardAd) ad;
        closeDialog();
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        Log.e("reward--->", "onAdFailedToLoad: " + error);
        closeDialog();
    }

    public final void closeDialog() {
        // Accepts a null dialog, and leaves alone a dialog that was already dismissed or never
        // shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
