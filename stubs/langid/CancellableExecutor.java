// Stand-in for ML Kit language identification: runs queued work unless it was cancelled.
package langid;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * The executor one identification is queued on. Work goes to the executor; once the identifier's
 * token is cancelled, the identification's own source is cancelled, which ends its task as
 * cancelled.
 */
public final class CancellableExecutor implements Executor {
    public final Executor executor;
    public final CancellationToken token;
    public final CancellationTokenSource source;
    public final TaskCompletionSource<?> completionSource;

    public CancellableExecutor(Executor executor, CancellationToken token, CancellationTokenSource source,
            TaskCompletionSource<?> completionSource) {
        this.executor = executor;
        this.token = token;
        this.source = source;
        this.completionSource = completionSource;
    }

    @Override
    public void execute(Runnable command) {
        if (token.isCancellationRequested()) {
            source.cancel();
            return;
        }
        token.onCanceledRequested(source::cancel);
        try {
            executor.execute(command);
        } catch (RejectedExecutionException e) {
            completionSource.trySetException(e);
        }
    }
}
