/*
 * The failure that an executor raised is kept as the cause, behind a fixed message.
 */
package unnamed;

/**
 * Thrown into a task when its executor failed to run a continuation.
 */
public final class ExecutorException extends RuntimeException {
    public ExecutorException(Exception cause) {
        super("An exception was thrown by an Executor", cause);
    }
}
