// Stand-in for the consent information (the UMP consent SDK), a plain stand-in: the update and its listeners.
package t7;

import android.app.Activity;

/**
 * The user's consent information.
 */
public interface c_2 {

    void requestConsentInfoUpdate(Activity activity, d_2 params, b_2 onSuccess, a_2 onFailure);

    boolean isConsentFormAvailable();

    /** Told when the consent update succeeded. */
    interface b_2 {
        void onConsentInfoUpdateSuccess();
    }

    /** Told when the consent update failed. */
    interface a_2 {
        void onConsentInfoUpdateFailure(e error);
    }
}
