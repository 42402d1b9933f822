/*
 * Closes this dialog when its cancel button is pressed, and leaves the permissions as they are.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Cancel button of the dialog shown after an earlier denial: closes the dialog.
 */
public final class DeniedCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
