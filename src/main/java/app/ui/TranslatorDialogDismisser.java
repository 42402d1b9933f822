package app.ui;

import android.app.Dialog;

import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;

/**
 * Cancels the ad loading dialog of TranslatorActivity if it is still showing.
 */
public final class TranslatorDialogDismisser implements Runnable {

    /**
     * The owning activity.
     */
    public final TranslatorActivity activity;

    /**
     * @param activity It is the owning TranslatorActivity.
     */
    public TranslatorDialogDismisser(TranslatorActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading dialog after a timeout.
     */
    @Override
    public final void run() {
        Dialog dialog = this.activity.adDialog;
        // adDialog may be null or already cancelled by an ad load callback, so both conditions are
        // checked before cancel.
        if (dialog != null && dialog.isShowing()) {
            this.activity.adDialog.cancel();
        }
    }
}
