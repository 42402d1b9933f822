package threading;

import android.os.Handler;
import android.os.Looper;

/** Holds MainThread's handler (c), made lazily under the lock (a). */
public final class c_2 {
    public final Object a = new Object();
    public volatile Handler c;

    /** A handler on the given looper. */
    public static Handler s(Looper looper) {
        return new Handler(looper);
    }
}
