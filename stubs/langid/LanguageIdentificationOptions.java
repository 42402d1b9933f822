// Stand-in for ML Kit language identification: the identifier's options.
package langid;

/** The confidence (0 to 1) the most likely language must reach; below it the answer is "und". */
public final class LanguageIdentificationOptions {
    /** The default options. */
    public static final LanguageIdentificationOptions DEFAULT = new LanguageIdentificationOptions(0.5f);

    public final float confidenceThreshold;

    public LanguageIdentificationOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }
}
