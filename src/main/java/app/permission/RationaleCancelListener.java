/*
 * Closes this dialog when its cancel button is pressed, and requests nothing.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * Cancel button of the rationale dialog: closes the dialog.
 */
public final class RationaleCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
