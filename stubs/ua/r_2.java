// Stand-in for ML Kit language identification: runs queued work unless it was cancelled.
package ua;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * The executor one identification is queued on. Work goes to the executor (a); once the
 * identifier's token (b) is cancelled, the identification's own source (c) is cancelled, which
 * ends its task (d) as cancelled.
 */
public final class r_2 implements Executor {
    public final Executor a;
    public final CancellationToken b;
    public final CancellationTokenSource c;
    public final TaskCompletionSource<?> d;

    public r_2(Executor a, CancellationToken b, CancellationTokenSource c, TaskCompletionSource<?> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void execute(Runnable command) {
        if (b.isCancellationRequested()) {
            c.cancel();
            return;
        }
        b.onCanceledRequested(c::cancel);
        try {
            a.execute(command);
        } catch (RejectedExecutionException e) {
            d.trySetException(e);
        }
    }
}
