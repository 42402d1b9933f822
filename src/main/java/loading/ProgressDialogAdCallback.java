package loading;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import j4.b_2;
import rewarded.RewardAd;
import startads.InterstitialHolder;
import x3.m_2;

/**
 * Load callback of the rewarded ad for the start button. A loaded ad goes to
 * InterstitialHolder.ad; either way the progress dialog is closed.
 */
public final class ProgressDialogAdCallback extends b_2 {
    public final Dialog dialog;
    /** The screen that asked for the ad. */
    public final Activity activity;

    public ProgressDialogAdCallback(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialHolder.ad = (RewardAd) ad;
        closeDialog();
    }

    @Override
    public final void onAdFailedToLoad(m_2 error) {
        Log.e("reward--->", "onAdFailedToLoad: " + error);
        closeDialog();
    }

    public final void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
