package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.CropActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.SelectLanguageActivity;

/**
 * Forwards click events to the onClick method of the target Activity.
 *
 * <pre>
 *   Target Activities (dispatched by switch index):
 *
 *   • 0:     CropActivity           → activity.onClick(view)
 *   • other: SelectLanguageActivity → activity.onClick(view)
 * </pre>
 */

public final class ActivityClickForwarder implements View.OnClickListener {

    /**
     * Typed as the shared base so one listener class can serve both activities.
     */
    public final AppCompatActivity target;
    public final int index;

    public ActivityClickForwarder(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 casts target to CropActivity. Every other index casts it to
        // SelectLanguageActivity, so a mismatched target and index throws ClassCastException on
        // click.
        switch (this.index) {
            case 0:
                ((CropActivity) this.target).onClick(view);
                return;
            default:
                ((SelectLanguageActivity) this.target).onClick(view);
                return;
        }
    }
}
