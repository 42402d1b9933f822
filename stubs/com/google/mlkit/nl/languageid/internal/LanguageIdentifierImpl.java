// Stand-in for ML Kit language identification: the identifier, its factory and executor source.
package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.tasks.CancellationTokenSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import xa.h_2;

/**
 * One language identifier over the shared model holder. Identification runs on its executor;
 * cancelling {@link #f} cancels the identifications not yet finished.
 */
public class LanguageIdentifierImpl {
    /** The model holder; null once closed. */
    public final AtomicReference<h_2> e;
    /** Cancels this identifier's pending work. */
    public final CancellationTokenSource f = new CancellationTokenSource();
    /** Names the model behind the identifier, for the create event. */
    public final String k = "optimaize-language-detector-0.6";
    public final zzli g;
    public final Executor h;

    public LanguageIdentifierImpl(h_2 holder, zzli logger, Executor executor) {
        this.e = new AtomicReference<>(holder);
        this.g = logger;
        this.h = executor;
    }

    /** The confidence threshold in effect: the one given, or the default options' one when null. */
    public static float i(Float threshold) {
        return threshold != null ? threshold : wa.a_2.c.a;
    }

    /** Factory parts: the logger (a), the shared model holder (b) and the executor source (c). */
    public static final class a_2 {
        public final zzli a;
        public final h_2 b;
        public final ExecutorSelector c;

        public a_2(zzli a, h_2 b, ExecutorSelector c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    /** Gives the background executor: one daemon thread, made on first use. */
    public static final class ExecutorSelector {
        private static Executor background;
        public final Supplier<Executor> a = ExecutorSelector::background;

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
