/*
 * Provides one process-wide MainThread and runs Runnables on Android's main looper through a
 * Handler built on the first post.
 */
package threading;

import android.os.Looper;

import threading.HandlerHolder;
import threading.Lock;

public final class MainThread extends androidx.activity.result.c_2 {

    /**
     * Volatile so the double-checked lock in getInstance never hands a partly built instance to
     * another thread.
     */
    public static volatile MainThread instance;
    public static final Lock lock = new Lock();
    public final HandlerHolder handlerHolder = new HandlerHolder();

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
    public final void postToMainThread(Runnable command) {
        HandlerHolder holder = handlerHolder;
        if (holder.handler == null) {
            synchronized (holder.lock) {
                // Checked again under the holder's lock so that two first posts build only one
                // handler.
                if (holder.handler == null) {
                    holder.handler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.handler.post(command);

    }
}
