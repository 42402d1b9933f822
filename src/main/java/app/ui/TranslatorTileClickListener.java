/*
 * Opens the text translator from the Home tile when the listener was built with index 2, and
 * leaves every other index unhandled. Unlike the scanner, chat and voice listeners, it makes no
 * permission check before starting the screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.HomeActivity;
import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;

/**
 * Click listener dispatched by index.
 *
 * <pre>
 *   Switch indices:
 *   • 2: HomeActivity — the text-translator tile opens TranslatorActivity
 * </pre>
 */
public final class TranslatorTileClickListener implements View.OnClickListener {

    /** The owning activity. */
    public final AppCompatActivity target;

    /** Switch dispatch index. 2 = Home text-translator tile. */
    public final int index;

    /**
     * @param target It is the owning activity
     * @param index  It is the index of method call
     */
    public TranslatorTileClickListener(AppCompatActivity target, int index) {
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
            case 2:
                // Index 2 must be paired with a HomeActivity, or this cast throws
                // ClassCastException.
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intent intent = new Intent(homeActivity, TranslatorActivity.class);
                // Only this tile sets the extra: TranslatorActivity then loads its interstitial.
                intent.putExtra("videoadsload", true);
                homeActivity.startActivity(intent);
                return;
            default:
                // Any index other than 2 returns with no effect, so a listener built with another
                // index does nothing on click.
                return;
        }
    }
}
