package app.ui;

import android.app.Dialog;

import naveen.ocrimagetotext.englishhinditranslator.Activity.Voice_Chat_Activity;

/**
 * Cancels the loading dialog of Voice_Chat_Activity if it is still showing
 * and the activity is not finishing.
 */
public final class VoiceDialogDismisser implements Runnable {

    /**
     * The owning activity.
     */
    public final Voice_Chat_Activity activity;

    /**
     * @param activity It is the owning Voice_Chat_Activity.
     */
    public VoiceDialogDismisser(Voice_Chat_Activity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the loading dialog after a timeout.
     */
    @Override
    public final void run() {
        Dialog dialog = this.activity.progressDialog;
        // Checks that the field is not null, that the activity is not finishing and that the
        // dialog is still showing. The dialog is not touched while its window is closing.
        if (dialog != null && !activity.isFinishing() && dialog.isShowing()) {
            this.activity.progressDialog.cancel();
        }
    }
}
