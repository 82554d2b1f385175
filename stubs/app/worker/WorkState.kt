// WorkManager's WorkInfo.State under the renamed name app.worker.WorkState.
package app.worker

enum class WorkState { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }
