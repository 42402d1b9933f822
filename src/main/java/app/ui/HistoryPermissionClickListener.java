/*
 * Each click from HomeActivity either opens HistoryActivity through PermissionHelper.proceed or
 * asks for permissions, and the path depends on the SDK level. From level 31 only the third array
 * entry decides; below it the first three do. A rationale dialog comes first when the system
 * reports one. Otherwise, if no flag is stored, the system request is made. With a flag stored, a
 * "Denied" dialog is shown instead. Every path that does not proceed writes that flag, so the next
 * click can tell it has asked before. The dialogs' listeners share the one helper built here.
 */
package app.ui;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.permission.Api31DeniedCancelListener;
import app.permission.Api31DeniedGrantListener;
import app.permission.Api31RationaleCancelListener;
import app.permission.Api31RationaleGrantListener;
import app.permission.DeniedCancelListener;
import app.permission.DeniedGrantListener;
import app.permission.PermissionHelper;
import app.permission.RationaleCancelListener;
import app.permission.RationaleGrantListener;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HistoryActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;

/**
 * Opens HistoryActivity when the needed permissions are granted. Otherwise it shows a
 * "Need Multiple Permissions" dialog or requests the permissions, and records in the
 * "permissionStatus" preferences that they were asked for.
 */
public final class HistoryPermissionClickListener implements View.OnClickListener{

    /** the owning HomeActivity. */
    public final HomeActivity activity;

    /**
     * @param activity It is the owning HomeActivity.
     */
    public HistoryPermissionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks the permissions and opens History or asks for them.
     *
     * @param view It is the View who call this method.
     *
     */
    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // Calling getClass makes a null activity fail with a NullPointerException here, before any
        // helper or dialog is built.
        homeActivity.getClass();

        // The helper holds an intent for HistoryActivity and is handed to each Grant listener, so
        // the dialogs carry the same permission array and target.
        PermissionHelper helper = new PermissionHelper(homeActivity, new Intent(homeActivity, HistoryActivity.class));
        // Array order matters: index 0 is the preference key, index 2 alone decides on level 31
        // and above, and indices 0 to 2 decide below it. No branch checks index 3; it is only part
        // of the array passed on.
        helper.permissions = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA"
        };

        // A boolean stored under the first permission's name records that this
        // click has asked for the permissions before.
        SharedPreferences permissionStatus = homeActivity.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        String key;
        int i = Build.VERSION.SDK_INT;
        // Build.VERSION_CODES.S is level 31, so a device on 33 takes this branch and one on 30
        // takes the next.
        if (i >= Build.VERSION_CODES.S) {
            // On these levels only RECORD_AUDIO, the entry at index 2, is tested for grant and
            // rationale.
            String str = helper.permissions[2];
            // Granted opens History at once and skips writing the
            // flag.
            if (ContextCompat.checkSelfPermission(homeActivity, str) == PackageManager.PERMISSION_GRANTED) {
                helper.proceed();
                return;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, str)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs to all permissions.");
                builder.setPositiveButton("Grant", new Api31RationaleGrantListener(helper));
                builder.setNegativeButton("Cancel", new Api31RationaleCancelListener());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Buttons exist only after show, so the colours are set afterwards.
                TextView button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                TextView button2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setTextColor(Color.parseColor("#0034ff"));
                button2.setTextColor(Color.parseColor("#0034ff"));
            } else if (!permissionStatus.getBoolean(helper.permissions[0], false)) {
                ActivityCompat.requestPermissions(homeActivity, helper.permissions, PermissionHelper.REQUEST_CODE);
            } else {
                // This branch runs when the flag is set and no rationale is due. It shows the
                // Api31Denied dialog instead of asking the system again.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(homeActivity);
                builder2.setTitle("Need Multiple Permissions");
                builder2.setMessage("This app needs to all permissions.");
                builder2.setPositiveButton("Grant", new Api31DeniedGrantListener(helper));
                builder2.setNegativeButton("Cancel", new Api31DeniedCancelListener());
                AlertDialog alertDialog2 = builder2.create();
                alertDialog2.show();
                TextView button3 = alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
                TextView button4 = alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE);
                button3.setTextColor(Color.parseColor("#0034ff"));
                button4.setTextColor(Color.parseColor("#0034ff"));
            }
            // All three non-granted outcomes above fall through to here, so even showing a dialog
            // marks the permissions as asked.
            editor = permissionStatus.edit();
            key = helper.permissions[0];
        } else if (ContextCompat.checkSelfPermission(homeActivity, helper.permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(homeActivity, helper.permissions[1]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(homeActivity, helper.permissions[2]) == PackageManager.PERMISSION_GRANTED) {
            // With the first three granted, History opens without writing the flag, and CAMERA is
            // not part of this test.
            helper.proceed();
            return;
        } else {
            // Below level 31, reaching here means at least one of the first three permissions is
            // not granted.
            String[] strArr = helper.permissions;
            String str2 = strArr[0];
            // A rationale reported for any one of the three is enough to choose the rationale
            // dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, str2) || ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, helper.permissions[1]) || ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, helper.permissions[2])) {
                AlertDialog.Builder builder3 = new AlertDialog.Builder(homeActivity);
                builder3.setTitle("Need Multiple Permissions");
                builder3.setMessage("This app needs to all permissions.");
                builder3.setPositiveButton("Grant", new RationaleGrantListener(helper));
                builder3.setNegativeButton("Cancel", new RationaleCancelListener());
                AlertDialog alertDialog3 = builder3.create();
                alertDialog3.show();
                TextView button5 = alertDialog3.getButton(DialogInterface.BUTTON_NEGATIVE);
                TextView button6 = alertDialog3.getButton(DialogInterface.BUTTON_POSITIVE);
                button5.setTextColor(Color.parseColor("#0034ff"));
                button6.setTextColor(Color.parseColor("#0034ff"));
            } else if (!permissionStatus.getBoolean(str2, false)) {
                ActivityCompat.requestPermissions(homeActivity, helper.permissions, PermissionHelper.REQUEST_CODE);
            } else {
                // This is the below-31 counterpart of the Denied dialog, with DeniedGrantListener
                // and DeniedCancelListener.
                AlertDialog.Builder builder4 = new AlertDialog.Builder(homeActivity);
                builder4.setTitle("Need Multiple Permissions");
                builder4.setMessage("This app needs to all permissions.");
                builder4.setPositiveButton("Grant", new DeniedGrantListener(helper));
                builder4.setNegativeButton("Cancel", new DeniedCancelListener());
                AlertDialog alertDialog4 = builder4.create();
                alertDialog4.show();
                TextView button7 = alertDialog4.getButton(DialogInterface.BUTTON_NEGATIVE);
                TextView button8 = alertDialog4.getButton(DialogInterface.BUTTON_POSITIVE);
                button7.setTextColor(Color.parseColor("#0034ff"));
                button8.setTextColor(Color.parseColor("#0034ff"));
            }
            editor = permissionStatus.edit();
            key = helper.permissions[0];
        }
        // commit writes synchronously before onClick returns. A click right after therefore sees
        // the flag as true and gets the Denied dialog unless a rationale is due.
        editor.putBoolean(key, true);
        editor.commit();
    }

}
