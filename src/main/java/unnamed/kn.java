package unnamed;

/**
 * A continuation: runs when a task completes and gives the next result.
 */
public interface kn<TTaskResult, TContinuationResult> {
    TContinuationResult a(Task<TTaskResult> task) throws Exception;
}
