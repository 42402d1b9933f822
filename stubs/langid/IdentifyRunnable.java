// Stand-in for ML Kit language identification: runs one identification and completes its task.
package langid;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs the identification and sets its answer, or what it threw, on the completion source. When
 * the identifier's token was cancelled meanwhile, the task's own source is cancelled instead.
 */
public final class IdentifyRunnable implements Runnable {
    public final LanguageModel model;
    public final CancellationToken token;
    public final CancellationTokenSource source;
    public final IdentifyCallable identification;
    public final TaskCompletionSource<String> completionSource;

    public IdentifyRunnable(LanguageModel model, CancellationToken token, CancellationTokenSource source,
            IdentifyCallable identification, TaskCompletionSource<String> completionSource) {
        this.model = model;
        this.token = token;
        this.source = source;
        this.identification = identification;
        this.completionSource = completionSource;
    }

    @Override
    public void run() {
        if (token.isCancellationRequested()) {
            source.cancel();
            return;
        }
        try {
            String code = identification.call();
            if (token.isCancellationRequested()) {
                source.cancel();
            } else {
                completionSource.trySetResult(code);
            }
        } catch (Exception ex) {
            completionSource.trySetException(ex);
        }
    }
}
