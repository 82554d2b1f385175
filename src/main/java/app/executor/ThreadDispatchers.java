/*
 * Groups the app's execution targets: a wrapped thread pool, a coroutine dispatcher built from it,
 * and a main-thread executor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import app.coroutines.CoroutineLauncher;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;

import p8.ExecutorWrapper;

public final class ThreadDispatchers implements ExecutorProvider {
    public final ExecutorWrapper threadPool;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CoroutineDispatcher dispatcher;
    /**
     * Field initializers run before the constructor body, so this executor exists before
     * threadPool is set; it keeps only this reference and uses mainHandler, which is already
     * built.
     */
    public final AppExecutor executor = new AppExecutor(this);

    public ThreadDispatchers(ExecutorService delegate) {
        this.threadPool = new ExecutorWrapper(delegate, 1);
        this.dispatcher = CoroutineLauncher.fromExecutor(this.threadPool);
    }
}
