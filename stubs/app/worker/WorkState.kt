// WorkManager's WorkInfo.State under the renamed name app.worker.WorkState.
package app.worker

enum class WorkState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

    /** Whether the work has ended: succeeded, failed or cancelled. */
    fun isFinished(): Boolean = this == SUCCEEDED || this == FAILED || this == CANCELLED
}
