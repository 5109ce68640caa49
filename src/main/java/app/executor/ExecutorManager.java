/*
 * Lazily created singleton exposing one Executor that posts every Runnable to the main looper's
 * queue. Tasks therefore run later on the main thread in the order they were posted, even when
 * execute is called from the main thread itself.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 线程调度：getMainExecutor() 把任务投递到主线程执行
 */
public class ExecutorManager {

    private static volatile ExecutorManager instance;

    /**
     * Created once in the constructor and shared; it never runs a task inline, only posts it.
     */
    private final Executor mainExecutor;

    private ExecutorManager() {
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // 每次取主线程 Looper，不在单例里缓存 Handler
                new Handler(Looper.getMainLooper()).post(command);
            }
        };
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }
}
