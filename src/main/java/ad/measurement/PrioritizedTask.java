package ad.measurement;

import app.sorting.DispatchTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a task with metadata for ordering and completion tracking.
 */
public final class PrioritizedTask implements Comparable {

    /**
     * Request defining the task to execute.
     */
    public final TaskRequest request;

    public final String name;

    public final String tag;

    public final String source;

    /**
     * Number of tasks of the group that have not finished yet.
     */
    public final AtomicInteger pendingCount;

    /**
     * Reference to the callback for the result.
     */
    public final AtomicReference callbackRef;

    public final AtomicInteger completedCount;

    public final String label;

    /**
     * Constructs a prioritized task with associated metadata and shared state.
     * @param request Request defining the task.
     * @param name Name of the task.
     * @param tag Tag of the task.
     * @param source Source of the task.
     * @param pendingCount Counts pending tasks; incremented here.
     * @param callbackRef Callback dispatched when the group finishes.
     * @param completedCount Shared completion counter.
     * @param label Label of the task.
     */
    public PrioritizedTask(final TaskRequest request, final String name, final String tag, final String source, final AtomicInteger pendingCount, final AtomicReference callbackRef, final AtomicInteger completedCount, final String label) {
        this.request = request;
        this.name = name;
        this.tag = tag;
        this.source = source;
        this.pendingCount = pendingCount;
        this.callbackRef = callbackRef;
        this.completedCount = completedCount;
        this.label = label;
        // Every construction adds one to the shared counter, so it counts the tasks created and
        // not yet finished.
        pendingCount.incrementAndGet();
    }

    /**
     * Updates counters and dispatches the callback once when the last task finishes or when the flag is false.
     * @param executor Executor for dispatch.
     * @param silent Flag passed on to the callback.
     */
    public final void finishAndDispatch(final Executor executor, final boolean silent) {
        // For example, three tasks raise the counter to 3, and the third finish brings it back to
        // 0.
        final int remaining = pendingCount.decrementAndGet();
        // A non-silent finish dispatches at once, even while other tasks of the group are still
        // pending.
        if (remaining == 0 || !silent) {
            // getAndSet(null) lets only one caller take the callback, so it runs at most once per
            // group even when finishes race.
            final TaskCallback callback = (TaskCallback) callbackRef.getAndSet(null);
            if (callback != null) {
                final int completed = completedCount.get();
                executor.execute(new DispatchTask(callback, silent));
            }
        }
    }

    /**
     * Orders tasks by their declared priority value.
     * @param other Task to compare.
     * @return Difference of priority values.
     */
    @Override
    public final int compareTo(final Object other) {
        final PrioritizedTask task = (PrioritizedTask) other;
        // A lower priority value sorts first.
        return request.priority - task.request.priority;
    }

}
