/*
 * Uses Task only through its public surface. continueWith chains results, and a continuation that
 * throws fails the next task with that same exception. A cancelled task can yield a cancelled task
 * from a background continuation. A completion source refuses a second completion.
 * CancellationAwareContinuation either passes an earlier task's fault through or runs the
 * continuation it wraps.
 */
package com.rendanix.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CancellationAwareContinuation;
import unnamed.Task;
import unnamed.TaskCompletionSource;
import unnamed.Continuation;

/** Tasks carry a result, an error or a cancellation through their continuations. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Test
    public void continuationsCarryResultsErrorsAndCancellations() {
        // 21 doubled gives 42, checked after the main queue is drained.
        Task<Integer> doubled = Task.forResult(21).continueWith(task -> task.getResult() * 2);
        Exception failure = new Exception("failed");
        Task<Integer> thrown = Task.forResult(1).continueWith(task -> {
            throw failure;
        });
        // This runs on the background pool, so the test polls for it below instead of draining the
        // main looper.
        Task<Object> cancelled = Task.cancelled().continueWithTask(task -> task.isCancelled() ? Task.cancelled() : null, Task.BACKGROUND_EXECUTOR);
        // continueWith with no executor only posts to the main looper, so before idle() nothing
        // has run and the result is still null.
        assertNull("runs on the UI thread's queue", doubled.getResult());
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.await(() -> cancelled.isCancelled());

        assertEquals(42, (int) doubled.getResult());
        assertSame(failure, thrown.getError());
    }

    @Test
    public void aSecondCompletionThrows() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult("done");
        try {
            // The second completion must throw IllegalStateException and leave the first result,
            // "done", in place.
            source.setError(new Exception());
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("done", source.task.getResult());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cancellationAwareContinuationPassesFaultsThroughAndChainsOtherwise() {
        Continuation<Integer, Integer> tenfold = task -> task.getResult() * 10;
        Exception failure = new Exception("failed");
        Task<Integer> faulted = Task.forError(failure);
        // Given the faulted task itself, the continuation passes its failure on unchanged and
        // tenfold never runs.
        Task<Integer> passed = faulted.continueWithTask(new CancellationAwareContinuation(faulted, tenfold), Task.IMMEDIATE_EXECUTOR);
        // Given null, the wrapped continuation runs: 3 times 10 gives 30.
        Task<Integer> chained = Task.forResult(3).continueWithTask(new CancellationAwareContinuation(null, tenfold), Task.IMMEDIATE_EXECUTOR);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(failure, passed.getError());
        assertEquals(30, (int) chained.getResult());
    }
}
