/*
 * Each create() call gives a new executor with no state of its own. A command's exceptions leave
 * execute and go straight to its caller.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread.
 */
final class ImmediateExecutor {

    static Executor create() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
    }
}
