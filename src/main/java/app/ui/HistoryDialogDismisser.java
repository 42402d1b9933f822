package app.ui;

import android.app.Dialog;

import naveen.ocrimagetotext.englishhinditranslator.Activity.HistoryActivity;

/**
 * Cancels the loading dialog of HistoryActivity if it is still showing.
 */
public final class HistoryDialogDismisser implements Runnable {

    /**
     * The owning activity.
     */
    public final HistoryActivity activity;

    /**
     * @param activity It is the owning Activity.
     */
    public HistoryDialogDismisser(HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading dialog after a timeout.
     */
    @Override
    public final void run() {
        Dialog progressDialog = this.activity.progressDialog;
        // The field may be null, or the dialog already cancelled by an ad load callback, so both
        // are checked before cancel.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
    }
}
