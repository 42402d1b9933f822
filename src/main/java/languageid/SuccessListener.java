/*
 * Stores the code from a successful language identification in the given TranslatorActivity's
 * public detectedLangCode field, replacing any earlier result.
 */
package languageid;

import com.google.android.gms.tasks.OnSuccessListener;

import naveen.ocrimagetotext.englishhinditranslator.Activity.TranslatorActivity;

/**
 * Receives the identified language code (like "en", or "und" when unknown) and stores it in the
 * translator's detectedLangCode. TranslatorActivity passes index 3.
 */
public final class SuccessListener implements OnSuccessListener<String> {
    public final TranslatorActivity activity;
    public final int index;

    public SuccessListener(TranslatorActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(String languageCode) {
        // Stored as it came, with no check, so an unknown result also overwrites a language
        // detected earlier.
        activity.detectedLangCode = languageCode;
    }
}
