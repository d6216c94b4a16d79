package unnamed;

/**
 * Thrown into a task when its executor failed to run a continuation.
 */
public final class ko extends RuntimeException {
    public ko(Exception cause) {
        super("An exception was thrown by an Executor", cause);
    }
}
