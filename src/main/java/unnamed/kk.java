package unnamed;

/**
 * A cancellation token; a.a() tells whether its source was asked to cancel.
 */
public final class kk {
    public final Source a;

    public kk(Source source) {
        a = source;
    }

    public static final class Source {
        volatile boolean cancellationRequested;

        public boolean a() {
            return cancellationRequested;
        }
    }
}
