/*
 * Opens TranslatorActivity from the Home voice button when built with index 1. It first checks
 * permissions through HomeActivity, then raises the static AppUtils.speakOnStart so the new screen
 * starts listening. The flag is state shared between the two screens, so its order relative to
 * startActivity matters.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;
import utils.AppUtils;

/**
 * Click listener dispatched by index.
 *
 * <pre>
 *   Switch indices:
 *   • 1: HomeActivity — the voice button opens TranslatorActivity listening at once
 * </pre>
 */
public final class VoiceClickListener implements View.OnClickListener {

    /** The owning activity. */
    public final AppCompatActivity target;

    /** Switch dispatch index. 1 = Home voice button. */
    public final int index;

    /**
     * @param target It is the owning activity
     * @param index  It is the index of method call
     */
    public VoiceClickListener(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Handle the given view and event.
     *
     * @param view It is the View who call the following method.
     */
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 1:
                // Index 1 must come with a HomeActivity, or this cast throws ClassCastException.
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Listening needs RECORD_AUDIO: without every permission the request is made and
                // the click ends there.
                if (!homeActivity.hasAllPermissions()) {
                    homeActivity.requestAllPermissions();
                    return;
                }
                // One-shot flag: TranslatorActivity clears it and starts the recognizer.
                AppUtils.speakOnStart = true;
                // The flag is raised only after the permission check passes, so a click that ends
                // in a permission request never leaves it set for a later ordinary visit.
                homeActivity.startActivity(new Intent(homeActivity, TranslatorActivity.class));
                return;
            default:
                // Indices other than 1 return without doing anything.
                return;
        }
    }
}
