// Stand-in for ML Kit language identification: one identification, through the Optimaize detector.
package langid;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.optimaize.langdetect.DetectedLanguage;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Answers the language code of the text, like "en" or "hi", or "und" when no language reaches
 * the model's confidence threshold. The first identification loads the model.
 */
public final class IdentifyCallable implements Callable<String> {
    public final LanguageIdentifierImpl identifier;
    public final LanguageModel model;
    public final String text;
    public final boolean firstUse;

    public IdentifyCallable(LanguageIdentifierImpl identifier, LanguageModel model, String text, boolean firstUse) {
        this.identifier = identifier;
        this.model = model;
        this.text = text;
        this.firstUse = firstUse;
    }

    @Override
    public String call() throws IOException {
        if (identifier.model.get() == null) {
            throw new IllegalStateException("LanguageIdentification has been closed");
        }
        if (firstUse) {
            LanguageModel.detector();
            model.loaded.set(true);
        }
        DetectedLanguage best = null;
        for (DetectedLanguage language : LanguageModel.detector().getProbabilities(LanguageModel.texts().forText(text))) {
            if (best == null || language.getProbability() > best.getProbability()) {
                best = language;
            }
        }
        if (best == null || best.getProbability() < model.options.confidenceThreshold) {
            return "und";
        }
        // This gives only the language part of the detected locale, so romanized codes such as ML
        // Kit's "hi-Latn" are never answered.
        return best.getLocale().getLanguage();
    }
}
