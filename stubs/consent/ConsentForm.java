// Stand-in for the consent form (the UMP consent SDK), a plain stand-in: showing it counts as closed at once.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A consent form.
 */
public class ConsentForm {

    /**
     * Nothing is drawn; the form counts as dismissed right after, on the main looper.
     */
    public void show(Activity activity, final OnConsentFormDismissedListener onDismissed) {
        // The UMP SDK calls onDismissed only after the user closes the form; here the call comes
        // unprompted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDismissed.onConsentFormDismissed(null);
            }
        });
    }

    /**
     * Told when the form is closed (error null), or, given to the form loader, when no form
     * could be loaded (error set).
     */
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
