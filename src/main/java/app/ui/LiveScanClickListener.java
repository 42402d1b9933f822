/*
 * Routes a click by the index fixed at construction. Index 1 treats target as HomeActivity and
 * opens the text scanner after a permission check. Every other index hands the view to
 * TranslatorResultActivity's own onClick. Index and target must agree, because each branch casts
 * target to its own screen type.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.OCRActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorResultActivity;

/**
 * Click listener dispatched by index.
 *
 * <pre>
 *   Switch indices:
 *   • 1:     HomeActivity — the camera-translator tile opens OCRActivity
 *   • other: TranslatorResultActivity.onClick(view)
 * </pre>
 */
public final class LiveScanClickListener implements View.OnClickListener {

    /** The owning activity. */
    public final AppCompatActivity target;

    /** Switch dispatch index. 1 = Home camera tile, other = TranslatorResultActivity click. */
    public final int index;

    /**
     * @param target It is the owning activity
     * @param index  It is the index of method call
     */
    public LiveScanClickListener(AppCompatActivity target, int index) {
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
                // Throws ClassCastException if index 1 was paired with any activity other than
                // HomeActivity.
                HomeActivity homeActivity = (HomeActivity) this.target;
                // The scanner needs the camera: without every permission the request is made and
                // the click ends there.
                if (!homeActivity.hasAllPermissions()) {
                    homeActivity.requestAllPermissions();
                    return;
                }
                // Reached only when hasAllPermissions returned true. A granted request does not
                // replay the click, so the user taps again.
                homeActivity.startActivity(new Intent(homeActivity, OCRActivity.class));
                return;
            // Every index except 1 lands here, 0 and 2 included, so target must then be a
            // TranslatorResultActivity or the cast throws.
            default:
                ((TranslatorResultActivity) this.target).onClick(view);
                return;
        }
    }
}
