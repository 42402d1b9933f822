/*
 * Click handler for the home screen's premium icon; clicking does nothing.
 */
package naveen.ocrimagetotext.englishhinditranslator.Activity;

import android.view.View;

public final class PremiumClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
