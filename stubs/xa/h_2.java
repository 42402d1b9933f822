// Stand-in for ML Kit language identification: the model holder, over the Optimaize detector.
package xa;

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
 * The shared model: its task queue (a), the count of identifiers using it (b), whether it is
 * loaded (c) and the options in effect (e). The detector itself is built once, on first use.
 */
public final class h_2 {
    private static LanguageDetector detector;
    private static TextObjectFactory texts;

    public final TaskQueue a = new TaskQueue();
    public final AtomicInteger b = new AtomicInteger();
    public final AtomicBoolean c = new AtomicBoolean();
    public volatile wa.a_2 e = wa.a_2.c;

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
        public void a(Runnable task, Executor executor) {
            executor.execute(task);
        }
    }
}
