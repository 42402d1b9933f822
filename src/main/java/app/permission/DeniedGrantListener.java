/*
 * Sends a grant press on the denied dialog to the app's settings page, using the helper given at
 * construction.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Grant button shown when the permissions were denied before: opens the app's settings page.
 */
public final class DeniedGrantListener implements DialogInterface.OnClickListener {

    /** The helper holding the activity and the permissions. */
    public final PermissionHelper helper;

    /**
     * @param helper It is the helper of the click that showed the dialog.
     */
    public DeniedGrantListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closed first, so the dialog does not remain when the user returns from the settings
        // page.
        dialog.dismiss();
        helper.openSettings();
    }
}
