/*
 * Keeps the asking activity and the screen to open together, so the dialog listeners need no
 * references of their own. The rationale Grant listeners call requestAgain, the denied Grant
 * listeners call openSettings, and proceed starts the screen once access is in place. The
 * constructor leaves permissions unset, so it must be assigned before any rationale Grant button
 * can be pressed.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Holds the screen to open once the permissions are granted, and the permissions that
 * HistoryPermissionClickListener checks. The Grant listeners of its dialogs call back here.
 */
public final class PermissionHelper {

    /** Request code used when the permissions are asked for again. */
    public static final int REQUEST_CODE = 10001;

    /** The activity that asks. */
    public final Activity activity;

    /** The screen opened by proceed. */
    public final Intent intent;

    /** The permissions asked for; the caller fills it. */
    public String[] permissions;

    /**
     * @param activity It is the activity that asks for the permissions.
     * @param intent   It is the screen to open once they are granted.
     */
    public PermissionHelper(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Opens the screen.
     */
    public final void proceed() {
        activity.startActivity(intent);
    }

    /**
     * Asks for the given permissions again, with request code 10001.
     *
     * @param asked It is the permissions to ask for.
     */
    public final void requestAgain(String[] asked) {
        // The system reports the answer to the activity's onRequestPermissionsResult with this
        // code, so that callback has to match 10001 to recognise it.
        ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
    }

    /**
     * Opens this app's page in the system settings, where permissions denied for good can be
     * granted by hand.
     */
    public final void openSettings() {
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package URI naming this app, which the details action needs in order to open
        // this app's page rather than some other one.
        settings.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(settings);
    }
}
