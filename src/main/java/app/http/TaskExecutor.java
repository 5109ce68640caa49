/*
 * Holds a fixed pool of five threads, created on the first execute, that runs submitted tasks.
 * shutdownPool stops the pool and clears the field, so the next execute builds a new pool.
 */
package app.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static void ensurePool() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
    }

    public static ExecutorService executor = null;

    public static void shutdownPool() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public static void execute(Runnable task) {
        ensurePool();
        executor.execute(task);
    }
}
