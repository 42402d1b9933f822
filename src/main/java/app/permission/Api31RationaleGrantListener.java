/*
 * Turns a grant press on the level 31 rationale dialog into a new request for a single permission,
 * made through the helper passed in.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Grant button of the rationale dialog on level 31 and up: asks for RECORD_AUDIO (index 2) alone.
 */
public final class Api31RationaleGrantListener implements DialogInterface.OnClickListener {

    /** The helper holding the activity and the permissions. */
    public final PermissionHelper helper;

    /**
     * @param helper It is the helper of the click that showed the dialog.
     */
    public Api31RationaleGrantListener(PermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // helper.permissions must hold at least three entries, or this index throws
        // ArrayIndexOutOfBoundsException. The answer arrives under PermissionHelper.REQUEST_CODE.
        helper.requestAgain(new String[]{helper.permissions[2]});
    }
}
