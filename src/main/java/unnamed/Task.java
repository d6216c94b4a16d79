/*
 * A one-shot asynchronous result that completes once, as a value, an error or a cancellation, with
 * every mutable field guarded by lock. continueWith and continueWithTask queue work while the task
 * is pending. When a trySet method completes the task, it runs that queue in order and then drops
 * it. Each continuation is passed to an Executor, and its outcome is copied into a fresh
 * TaskCompletionSource whose task is returned, so chaining builds new tasks and leaves this one
 * unchanged. An error that no code reads through getError can reach a global handler when its
 * notifier is finalized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class Task<TResult> {

   
    public static final ExecutorService BACKGROUND_EXECUTOR = TaskExecutors.background();

   
    public static final Executor UI_EXECUTOR = TaskExecutors.uiThread();

    
    public static final Executor IMMEDIATE_EXECUTOR = ImmediateExecutor.create();

   
    /**
     * volatile because UnobservedErrorNotifier reads it from finalize, which can run on a
     * different thread.
     */
    private static volatile UnobservedExceptionHandler unobservedExceptionHandler;

    /**
     * Shared, already-completed instances; they are built during class initialization, when the
     * continuation list is still empty.
     */
    private static Task<?> NULL_RESULT = new Task<>(null);
    private static Task<Boolean> TRUE_RESULT = new Task<>(true);
    private static Task<Boolean> FALSE_RESULT = new Task<>(false);
    /**
     * The byte argument only selects the private Task(byte) constructor, so this task is cancelled
     * and does not hold a result of 0.
     */
    private static Task<?> CANCELLED_RESULT = new Task<>((byte) 0);

    private final Object lock = new Object();
    private boolean completed;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    /**
     * Set by getError, and checked by trySetError after the continuations run to decide whether a
     * notifier is needed.
     */
    private boolean observed;
    // Continuations run in the order they were added once the task completes.
    private List<Continuation<TResult, Void>> continuations = new ArrayList<Continuation<TResult, Void>>();
    /**
     * Present only while an error is set, a handler exists and no code has read the error.
     */
    private UnobservedErrorNotifier notifier;

    /**
     * Package-private so TaskCompletionSource can create a pending task.
     */
    Task() {
    }

    private Task(byte b) {
        trySetCancelled();
    }

    private Task(TResult result) {
        trySetResult(result);
    }

    
    public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
        return unobservedExceptionHandler;
    }

    /**
     * Creates a completed task with the given error.
     */
    public static <TResult> Task<TResult> forError(Exception error) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setError(error);
        return tcs.task;
    }

    /**
     * Creates a completed task with the given value.
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setResult(value);
        return tcs.task;
    }

    /**
     * Creates a TaskCompletionSource.
     */
    public static <TResult> Task<TResult>.Completer create() {
        Task<TResult> task = new Task<>();
        return task.new Completer();
    }

    /**
     * The completed check and the registration share one lock block, so a trySet call cannot
     * complete the task in between and leave the continuation unrun. For example,
     * forResult(5).continueWith(c) finds the task complete, so it calls runContinuation at once;
     * the returned task later gets c's value.
     */
    private  <TContinuationResult> Task<TContinuationResult> addContinuation(
            final Continuation<TResult, TContinuationResult> continuation,
            final Executor executor) {
        boolean completed;
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<>();
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        runContinuation(tcs, continuation, task, executor, null);
                        return null;
                    }
                });

            }
        }
        // Runs outside the lock because completion is final and the executor call may not return
        // immediately.
        if (completed) {
            runContinuation(tcs, continuation, this, executor, null);
        }
        return tcs.task;
    }

    /**
     * Mirrors the continuation's value, CancellationException or other exception into tcs; if
     * execute itself throws, tcs fails with an ExecutorException wrapping it.
     */
    private  static <TContinuationResult, TResult> void runContinuation(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, TContinuationResult> continuation,
            final Task<TResult> task,
            Executor executor,
            final CancellationToken cancellationToken) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Cancellation is checked when the executor runs the Runnable, not when the
                    // continuation is queued.
                    if (cancellationToken != null && cancellationToken.source.isCancellationRequested()) {
                        tcs.setCancelled();
                        return;
                    }

                    try {
                        TContinuationResult result = continuation.then(task);
                        tcs.setResult(result);
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            // A throw from execute itself means the continuation never ran; the wrapper keeps this
            // apart from errors thrown by the continuation.
            tcs.setError(new ExecutorException(e));
        }
    }

    // Runs a continuation that returns a task and completes tcs with that task's outcome;
    // a null task completes tcs with a null result.
    private static <TContinuationResult, TResult> void runContinuationWithTask(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, Task<TContinuationResult>> continuation,
            final Task<TResult> task,
            Executor executor,
            final CancellationToken cancellationToken) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (cancellationToken != null && cancellationToken.source.isCancellationRequested()) {
                        tcs.setCancelled();
                        return;
                    }

                    try {
                        Task<TContinuationResult> result = continuation.then(task);
                        if (result == null) {
                            tcs.setResult(null);
                        } else {
                            // continueWith uses UI_EXECUTOR, so tcs is completed from the UI
                            // executor whatever executor ran the outer continuation.
                            result.continueWith(new Continuation<TContinuationResult, Void>() {
                                @Override
                                public Void then(Task<TContinuationResult> task) {
                                    // && binds tighter than ||, so this is (token requested) or
                                    // (inner task cancelled); cancellation wins over both error
                                    // and result.
                                    if (cancellationToken != null && cancellationToken.source.isCancellationRequested() || task.isCancelled()) {
                                        tcs.setCancelled();
                                    } else if (task.isFaulted()) {
                                        tcs.setError(task.getError());
                                    } else {
                                        tcs.setResult(task.getResult());
                                    }
                                    return null;
                                }
                            });
                        }
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }
    }

    /**
     * Every call returns the same shared CANCELLED_RESULT instance, cast to the requested type.
     */
    public static <TResult> Task<TResult> cancelled() {
        return (Task<TResult>) CANCELLED_RESULT;
    }

    /**
     * Indicates whether the task is complete.
     */
    private boolean isCompleted() {
        // The lock is reentrant, so calls from code that already holds lock do not block.
        synchronized (lock) {
            return completed;
        }
    }

    /**
     * Callers hold lock. Continuations run in registration order on the completing thread, and
     * each queued wrapper only hands its work to an executor. A checked exception is wrapped in
     * RuntimeException. Any exception stops the loop and propagates out of the trySet method,
     * after completed is already true and before the list is cleared.
     */
    private void runContinuations() {
        synchronized (lock) {
            for (Continuation<TResult, Void> continuation : continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Clearing the list drops references to the queued continuations; later chaining takes
            // the completed branch and never touches it.
            continuations = null;
        }
    }

    /**
     * The continuation is always scheduled on UI_EXECUTOR.
     */
    public final  <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        return addContinuation(continuation, UI_EXECUTOR);
    }

    /**
     * Uses the same register-or-run-now pattern as addContinuation, with the caller's executor.
     * The returned task takes the outcome of the task the continuation returns, not of the
     * continuation itself.
     */
    public final  <TContinuationResult> Task<TContinuationResult> continueWithTask(
            final Continuation<TResult, Task<TContinuationResult>> continuation, final Executor executor) {
        boolean completed;
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<>();
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {

                        runContinuationWithTask(tcs, continuation, task, executor, null);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            runContinuationWithTask(tcs, continuation, this, executor, null);
        }
        return tcs.task;
    }

    /**
     * Completes this task with an exception, which makes it faulted. Does nothing if the
     * task is already complete.
     *
     * @return true if the error was not previously set.
     */
    final boolean trySetError(Exception error) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            this.completed = true;
            this.error = error;
            // Cleared before the continuations run, so only a getError call made during or after
            // them marks this error as read.
            this.observed = false;

            // Wakes any thread waiting on lock; the same step appears in trySetResult and
            // trySetCancelled.
            lock.notifyAll();
            // A continuation that calls getError or isFaulted sets observed. For example, with a
            // handler set and no such reader, a notifier is created; with a reader, none is.
            runContinuations();
            if (!observed && unobservedExceptionHandler != null) {
                notifier = new UnobservedErrorNotifier(this);
            }
            return true;
        }
    }

    /**
     * Completes this task with a value. Does nothing if the task is already complete.
     *
     * @return true if the result was not previously set.
     */
    final boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            this.completed = true;
            this.result = result;
            lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    /**
     * Cancels this task if it is not already complete.
     *
     * @return true if the cancellation request succeeded.
     */
    final boolean trySetCancelled() {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            this.completed = true;
            // result and error stay unset, so a cancelled task has isFaulted false and getResult
            // null.
            this.cancelled = true;
            lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    /**
     * Public subtype of TaskCompletionSource returned by create; its constructor is
     * package-private.
     */
    public final class Completer extends TaskCompletionSource<TResult> {
        Completer() {
        }
    }

    /**
     * Receives the task and a wrapped error when an error was never read through getError.
     */
    public interface UnobservedExceptionHandler {
        void unobservedException(Task<?> t, UnobservedTaskException e);
    }

    public final boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public final boolean isFaulted() {
        synchronized (lock) {
            // Goes through getError, so checking isFaulted also counts as reading the error and
            // cancels its report.
            return getError() != null;
        }
    }

    /**
     * Does not wait: returns null while the task is pending, cancelled or faulted.
     */
    public final TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public final Exception getError() {
        synchronized (lock) {
            // Reading a set error marks it observed and detaches the notifier, so its finalize
            // finds task null and reports nothing.
            if (error != null) {
                observed = true;
                if (notifier != null) {
                    notifier.task = null;
                    notifier = null;
                }
            }
            return error;
        }
    }
}
