package unnamed;

/**
 * Wraps a task error that was reported without ever being read.
 */
public final class UnobservedTaskException extends RuntimeException {
    public UnobservedTaskException(Throwable inner) {
        super(inner);
    }

}
