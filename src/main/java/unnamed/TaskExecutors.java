/*
 * background() builds a new cached pool on every call, so callers do not share threads unless they
 * keep the pool. uiThread() posts each command to the main looper's queue. Even a command
 * submitted from the main thread therefore runs later, not inside execute.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors tasks run on: a thread pool for background work and the main thread for UI work.
 */
final class TaskExecutors {

    static ExecutorService background() {
        return Executors.newCachedThreadPool();
    }

    static Executor uiThread() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        };
    }
}
