package unnamed;

/**
 * Passes faults and cancellation through as completed tasks, otherwise chains the wrapped
 * continuation onto the task on the UI executor.
 */
public final class CancellationAwareContinuation implements kn{
    final Task task;
    final kk ct;
    final kn continuation;

    public CancellationAwareContinuation(Task task,
                                         kn continuation) {
        this.task = task;
        this.ct = null;
        this.continuation = continuation;
    }

    

    @Override
    public Object a(Task task) throws Exception {
        // Handle cancellation before we even attempt to execute the continuation.
        if (ct != null && ct.a.a()) {
            return Task.cancelled();
        }

        // Handle faulted/cancelled task now.
        // Continue on the faulted/cancelled cases.
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        if (task.isCancelled()) {
            return Task.cancelled();
        }
        // Simply chain to the original continuation.
        return task.continueWith(continuation);

    }
}
