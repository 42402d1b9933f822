/*
 * Logs a failed language identification with its exception under the LanguageId tag, and does
 * nothing else.
 */
package languageid;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed language identification. */
public final class ErrorListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("LanguageId", "Language identification failed", e);
    }
}
