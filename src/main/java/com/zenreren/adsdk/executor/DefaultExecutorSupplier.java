/*
 * Keeps one lazily created instance whose executor posts runnables to the Android main looper. Any
 * thread can hand UI work to it through getInstance().forMainThreadTasks().
 */
package com.zenreren.adsdk.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 线程池提供者
 */
public class DefaultExecutorSupplier {

    public static volatile DefaultExecutorSupplier instance = null;

    private final Executor mMainThreadExecutor = new MainThreadExecutor();

    private DefaultExecutorSupplier() {
    }

    public static DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                // This second null check runs under the lock so that two racing threads cannot
                // both create an instance. The volatile field makes the finished object visible to
                // other threads.
                if (instance == null) {
                    instance = new DefaultExecutorSupplier();
                }
            }
        }
        return instance;
    }

    /**
     * 在主线程执行
     */
    public Executor forMainThreadTasks() {
        return mMainThreadExecutor;
    }

    public static class MainThreadExecutor implements Executor {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // post queues the runnable and returns at once. The runnable runs later on the main
            // thread, even when execute is already called from the main thread.
            handler.post(runnable);
        }
    }
}
