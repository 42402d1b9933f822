/*
 * A lock object and a volatile Handler slot, plus a factory that binds a new Handler to a given
 * looper.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/** Holds MainThread's handler, made lazily under the lock. */
public final class HandlerHolder {
    public final Object lock = new Object();
    public volatile Handler handler;

    /** A handler on the given looper. */
    public static Handler createHandler(Looper looper) {
        return new Handler(looper);
    }
}
