package app.ui;

import android.app.Dialog;

import naveen.ocrimagetotext.englishhinditranslator.Activity.CropActivity;

/**
 * Cancels the loading dialog of CropActivity if it is still showing.
 */
public final class CropDialogDismisser implements Runnable {

    /**
     * The owning activity.
     */
    public final CropActivity activity;

    /**
     * @param activity This is the owning CropActivity.
     */
    public CropDialogDismisser(CropActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading dialog after a timeout.
     */
    @Override
    public final void run() {
        Dialog progressDialog = this.activity.progressDialog;
        // Both checks are needed: the field may be null, and an ad load callback may already have
        // cancelled the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
    }
}
