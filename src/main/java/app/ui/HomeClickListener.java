package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorResultActivity;

/**
 * Click listener dispatched by index.
 *
 * <pre>
 *   Switch indices:
 *   • 0:     HomeActivity — pick a picture from the gallery
 *   • other: TranslatorResultActivity.onClick(view)
 * </pre>
 *
 */
public final class HomeClickListener implements View.OnClickListener {

    /**
     * The owning activity.
     */
    public final AppCompatActivity target;

    /** dispatch index:
     *  0 = pick a picture, other = TranslatorResultActivity click
     */
    public final int index;

    /**
     * Constructs a listener that delegates to the given activity method.
     *
     * @param target It is the owning activity
     * @param index It is the index of method call
     */
    public HomeClickListener(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Handle the given view and event.
     *
     * @param view  It is the View who invoked the action.
     */
    @Override
    public final void onClick(View view) {
        // Index 0 requires target to be a HomeActivity. Any other index casts it to
        // TranslatorResultActivity instead.
        switch (this.index) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Without every permission the picker is not opened. The request is made and this
                // click ends, so another tap is needed after granting.
                if (!homeActivity.hasAllPermissions()) {
                    homeActivity.requestAllPermissions();
                    return;
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The chooser wraps GET_CONTENT for any image type. The result comes back to
                // onActivityResult with code 101.
                homeActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
                return;
            default:
                ((TranslatorResultActivity) this.target).onClick(view);
                return;
        }
    }

}
