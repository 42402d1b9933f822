// Stand-in for ML Kit language identification: one identification, through the Optimaize detector.
package xa;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.optimaize.langdetect.DetectedLanguage;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Answers the language code of the text (c), like "en" or "hi", or "und" when no language reaches
 * the holder's confidence threshold. The first identification (d) loads the model.
 */
public final class f_2 implements Callable<String> {
    public final LanguageIdentifierImpl a;
    public final h_2 b;
    public final String c;
    public final boolean d;

    public f_2(LanguageIdentifierImpl a, h_2 b, String c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String call() throws IOException {
        if (a.e.get() == null) {
            throw new IllegalStateException("LanguageIdentification has been closed");
        }
        if (d) {
            h_2.detector();
            b.c.set(true);
        }
        DetectedLanguage best = null;
        for (DetectedLanguage language : h_2.detector().getProbabilities(h_2.texts().forText(c))) {
            if (best == null || language.getProbability() > best.getProbability()) {
                best = language;
            }
        }
        if (best == null || best.getProbability() < b.e.a) {
            return "und";
        }
        return best.getLocale().getLanguage();
    }
}
