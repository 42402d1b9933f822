/*
 * Closes this dialog when its cancel button is pressed, and makes no permission request and opens
 * no settings page.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Cancel button of the level 31 dialog shown after an earlier denial: closes the dialog.
 */
public final class Api31DeniedCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
