// Stand-in for ML Kit language identification: the model holder, over the Optimaize detector.
package langid;

import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import com.optimaize.langdetect.text.TextObjectFactory;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared model: its task queue, the count of identifiers using it, whether it is loaded and
 * the options in effect. The detector itself is built once, on first use.
 */
public final class LanguageModel {
    private static LanguageDetector detector;
    private static TextObjectFactory texts;

    public final TaskQueue taskQueue = new TaskQueue();
    public final AtomicInteger users = new AtomicInteger();
    public final AtomicBoolean loaded = new AtomicBoolean();
    public volatile LanguageIdentificationOptions options = LanguageIdentificationOptions.DEFAULT;

    /** The detector over all the built-in language profiles. */
    public static synchronized LanguageDetector detector() throws IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                    .build();
        }
        return detector;
    }

    /** Prepares text for the detector. */
    public static synchronized TextObjectFactory texts() {
        if (texts == null) {
            texts = CommonTextObjectFactories.forDetectingShortCleanText();
        }
        return texts;
    }

    /**
     * Hands each task to the executor given with it. The identifier's executor is one thread, so
     * the tasks run one at a time, in order.
     */
    public static final class TaskQueue {
        public void submit(Runnable task, Executor executor) {
            // ML Kit's TaskQueue itself runs its tasks one after another; this one adds no
            // ordering of its own, so any order comes only from the executor passed in.
            executor.execute(task);
        }
    }
}
