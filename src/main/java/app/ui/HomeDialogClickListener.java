package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;

/**
 * Dismisses the given dialog and asks HomeActivity to request its permissions.
 */
public final class HomeDialogClickListener implements View.OnClickListener {

    /**
     * The dialog being shown.
     */
    public final Dialog dialog;

    /**
     * the owning HomeActivity.
     */
    public final HomeActivity activity;

    /**
     * @param activity It is the owning HomeActivity
     * @param dialog   It is the dialog to dismiss
     */
    public HomeDialogClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog and requests the permissions.
     *
     * @param view It is the view who call the following method.
     */
    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Dismissing twice is harmless: dismiss on a dialog that is no longer showing has no
        // effect.
        dialog.dismiss();

        HomeActivity homeActivity = this.activity;
        // Called after the dialog is gone, so the permission request is not shown behind it.
        homeActivity.requestAllPermissions();
        // new Handler binds to the calling thread's Looper, here the click's main thread. The
        // posted runnable does nothing, so the two-second delay changes nothing.
        new Handler().postDelayed(new NoOpRunnable(), 2000);

        Dialog dialog2 = this.dialog;
        dialog2.dismiss();
    }

    /** Does nothing; posted with a delay after the permission request. */
    public static final class NoOpRunnable implements Runnable {
        @Override
        public final void run() { }
    }
}
