/*
 * Executor that sends each task either to the main thread's Handler or to a fixed-size thread
 * pool, depending on which constructor built it. dispatchMode records that choice and tells
 * execute how to cast delegate.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutor implements Executor {
    public static AppExecutor instance;
    public final int dispatchMode;
    public final Object delegate;

    public AppExecutor() {
        this.dispatchMode = 1;
        // Core and maximum size are equal, so the pool stays fixed: on 4 processors it holds 8
        // threads, and the unbounded queue holds extra tasks instead of rejecting them.
        int capacity = Runtime.getRuntime().availableProcessors() * 2;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        this.delegate = new ThreadPoolExecutor(capacity, capacity, 0L, TimeUnit.MICROSECONDS, queue);
    }

    public static AppExecutor getInstance() {
        if (instance == null) instance = new AppExecutor();
        return instance;
    }

    @Override
    public final void execute(Runnable task) {
        switch (dispatchMode) {
            case 0 ->
                ((ThreadDispatchers) delegate).mainHandler.post(task);
            default ->
                ((ThreadPoolExecutor) delegate).execute(task);
        }
    }

    public AppExecutor(ThreadDispatchers dispatchers) {
        this.dispatchMode = 0;
        this.delegate = dispatchers;
    }
}
