package app.ui;

import android.app.Dialog;

import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorResultActivity;

/**
 * Cancels the ad loading dialog of TranslatorResultActivity if it is still showing.
 */
public final class ResultDialogDismisser implements Runnable {

    /**
     * The owning activity.
     */
    public final TranslatorResultActivity activity;

    /**
     * @param activity This is the owning TranslatorResultActivity.
     */
    public ResultDialogDismisser(TranslatorResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading dialog after a timeout.
     */
    @Override
    public final void run() {
        Dialog progressDialog = this.activity.progressDialog;
        // Both checks are needed: the field can be null, and an ad load callback may have
        // cancelled the dialog already.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
    }
}
