/*
 * Closes this dialog when its cancel button is pressed, and asks for no permission.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Cancel button of the rationale dialog on level 31 and up: closes the dialog.
 */
public final class Api31RationaleCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
