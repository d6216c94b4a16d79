/*
 * Owns a freshly created Task and is the public way to complete it. The trySet methods report
 * through a boolean whether they took effect, while the setX methods throw IllegalStateException
 * on a second completion.
 */
package unnamed;

public class TaskCompletionSource<TResult> {
    /**
     * Fixed for this source's lifetime; callers hand out this task and keep the source to complete
     * it.
     */
    public final Task<TResult> task;

    public TaskCompletionSource() {
        task = new Task<TResult>();
    }

    private boolean trySetError(Exception error) {
        return task.trySetError(error);
    }

    private boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    /**
     * Fails when the task already finished in any way, including by error or result.
     */
    public final void setCancelled() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public final void setError(Exception error) {
        if (!trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public final void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }
}
