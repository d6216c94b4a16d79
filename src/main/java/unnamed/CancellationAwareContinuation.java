package unnamed;

/**
 * Passes faults and cancellation through as completed tasks, otherwise chains the wrapped
 * continuation onto the task on the UI executor.
 */
public final class CancellationAwareContinuation implements Continuation{
    final Task task;
    final CancellationToken ct;
    final Continuation continuation;

    public CancellationAwareContinuation(Task task,
                                         Continuation continuation) {
        this.task = task;
        this.ct = null;
        this.continuation = continuation;
    }

    

    @Override
    public Object then(Task task) throws Exception {
        // Handle cancellation before we even attempt to execute the continuation.
        if (ct != null && ct.source.isCancellationRequested()) {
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
