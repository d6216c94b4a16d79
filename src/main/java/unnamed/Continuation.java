/*
 * The task handed to then has already finished. An exception thrown from then becomes the error of
 * the task the continuation produces.
 */
package unnamed;

/**
 * A continuation: runs when a task completes and gives the next result.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
