package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread.
 */
final class kg {

    static Executor b() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
    }
}
