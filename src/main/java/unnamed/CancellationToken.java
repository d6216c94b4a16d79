/*
 * The token only holds the Source it was built with. The Source's flag has no setter, so only code
 * in package unnamed can raise it. Being volatile, a raise is seen by reads on any thread without
 * locking.
 */
package unnamed;

/**
 * A cancellation token; source.isCancellationRequested() tells whether its source was asked to
 * cancel.
 */
public final class CancellationToken {
    public final Source source;

    public CancellationToken(Source source) {
        this.source = source;
    }

    public static final class Source {
        volatile boolean cancellationRequested;

        public boolean isCancellationRequested() {
            return cancellationRequested;
        }
    }
}
