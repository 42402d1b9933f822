package threading;

import android.os.Looper;

import threading.a_2;
import threading.c_2;

public final class MainThread extends androidx.activity.result.c_2 {

    public static volatile MainThread instance;
    public static final a_2 lock = new a_2();
    public final c_2 handlerHolder = new c_2();

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     */
    public static MainThread getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (MainThread.class) {
            if (instance == null) {
                instance = new MainThread();
            }
        }
        return instance;
    }

    // Posts to the main thread, creating the handler lazily on first use.
    public final void t(Runnable command) {
        c_2 holder = handlerHolder;
        if (holder.c == null) {
            synchronized (holder.a) {
                // This is checked again under the lock, so concurrent first calls create only one
                // handler.
                if (holder.c == null) {
                    holder.c = c_2.s(Looper.getMainLooper());
                }
            }
        }
        holder.c.post(command);

    }
}
