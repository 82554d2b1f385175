package app.task2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task that does its work when run, unless it has been cancelled.
 */
public abstract class CancellableTask implements Runnable {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * Passing false undoes a cancel. The flag is checked only at the start of run, so cancelling
     * later does not stop doWork.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled.set(cancelled);
    }


    @Override
    public final void run() {
        // Skip the work once cancelled
        if (cancelled.get()) {
            return;
        }
        doWork();
    }

    /**
     * Performs the task's work.
     */
    public abstract void doWork();
}
