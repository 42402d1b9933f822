/*
 * Turns a grant press on the rationale dialog into a fresh request for every permission the helper
 * holds.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Grant button of the rationale dialog: asks for all the permissions again.
 */
public final class RationaleGrantListener implements DialogInterface.OnClickListener {

    /** The helper holding the activity and the permissions. */
    public final PermissionHelper helper;

    /**
     * @param helper It is the helper of the click that showed the dialog.
     */
    public RationaleGrantListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Passes the helper's own array unchanged, so everything the caller filled in is asked for
        // again in one request under REQUEST_CODE.
        helper.requestAgain(helper.permissions);
    }
}
