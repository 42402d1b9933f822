// Stand-in for ML Kit language identification: the identifier, its factory and executor source.
package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.tasks.CancellationTokenSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import langid.LanguageIdentificationOptions;
import langid.LanguageModel;

/**
 * One language identifier over the shared model holder. Identification runs on its executor;
 * cancelling {@link #cancellationTokenSource} cancels the identifications not yet finished.
 */
public class LanguageIdentifierImpl {
    /** The model; null once closed. */
    public final AtomicReference<LanguageModel> model;
    /** Cancels this identifier's pending work. */
    public final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    /** Names the model behind the identifier, for the create event. */
    public final String modelName = "optimaize-language-detector-0.6";
    public final zzli logger;
    public final Executor executor;

    public LanguageIdentifierImpl(LanguageModel model, zzli logger, Executor executor) {
        this.model = new AtomicReference<>(model);
        this.logger = logger;
        this.executor = executor;
    }

    /** The confidence threshold in effect: the one given, or the default options' one when null. */
    public static float confidenceThreshold(Float threshold) {
        return threshold != null ? threshold : LanguageIdentificationOptions.DEFAULT.confidenceThreshold;
    }

    /** Factory parts: the logger, the shared model and the executor source. */
    public static final class Factory {
        public final zzli logger;
        public final LanguageModel model;
        public final ExecutorSelector executorSelector;

        public Factory(zzli logger, LanguageModel model, ExecutorSelector executorSelector) {
            this.logger = logger;
            this.model = model;
            this.executorSelector = executorSelector;
        }
    }

    /** Gives the background executor: one daemon thread, made on first use. */
    public static final class ExecutorSelector {
        private static Executor background;
        public final Supplier<Executor> supplier = ExecutorSelector::background;

        private static synchronized Executor background() {
            if (background == null) {
                background = Executors.newSingleThreadExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "language-id");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            return background;
        }
    }
}
