/*
 * Sends a grant press on the level 31 denied dialog to the app's settings page, through the
 * PermissionHelper it was built with.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Grant button on level 31 and up when RECORD_AUDIO was denied before: opens the app's settings page.
 */
public final class Api31DeniedGrantListener implements DialogInterface.OnClickListener {

    /** The helper holding the activity and the permissions. */
    public final PermissionHelper helper;

    /**
     * @param helper It is the helper of the click that showed the dialog.
     */
    public Api31DeniedGrantListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closed before leaving the screen, so the dialog is gone when the user comes back from
        // settings.
        dialog.dismiss();
        helper.openSettings();
    }
}
