// Stand-in for ML Kit language identification: runs one identification and completes its task.
package y5;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import xa.f_2;
import xa.h_2;

/**
 * Runs the identification (d) and sets its answer, or what it threw, on the completion source (e).
 * When the identifier's token (b) was cancelled meanwhile, the task's own source (c) is cancelled
 * instead.
 */
public final class u6_2 implements Runnable {
    public final h_2 a;
    public final CancellationToken b;
    public final CancellationTokenSource c;
    public final f_2 d;
    public final TaskCompletionSource<String> e;

    public u6_2(h_2 a, CancellationToken b, CancellationTokenSource c, f_2 d, TaskCompletionSource<String> e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void run() {
        if (b.isCancellationRequested()) {
            c.cancel();
            return;
        }
        try {
            String code = d.call();
            if (b.isCancellationRequested()) {
                c.cancel();
            } else {
                e.trySetResult(code);
            }
        } catch (Exception ex) {
            e.trySetException(ex);
        }
    }
}
