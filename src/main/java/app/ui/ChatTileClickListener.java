/*
 * Opens the voice chat from the Home screen, but only once HomeActivity reports every permission
 * granted. Otherwise it starts the request, and the user has to tap again after granting.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.Voice_Chat_Activity;

/**
 * Click listener of the Home chat tile: opens Voice_Chat_Activity.
 */
public final class ChatTileClickListener implements View.OnClickListener {

    /** The owning activity. */
    public final AppCompatActivity target;

    /**
     * @param target It is the owning HomeActivity
     */
    public ChatTileClickListener(AppCompatActivity target) {
        this.target = target;
    }

    /**
     * Handle the given view and event.
     *
     * @param view It is the View who call the following method.
     */
    @Override
    public final void onClick(View view) {
        // target must be a HomeActivity. Any other AppCompatActivity throws ClassCastException
        // here.
        HomeActivity homeActivity = (HomeActivity) this.target;
        // The chat listens to both speakers, which needs RECORD_AUDIO: without every permission
        // the request is made and the click ends there.
        if (!homeActivity.hasAllPermissions()) {
            homeActivity.requestAllPermissions();
            return;
        }
        // A plain intent with no extras, so Voice_Chat_Activity takes both languages from the
        // preferences.
        homeActivity.startActivity(new Intent(homeActivity, Voice_Chat_Activity.class));
    }
}
