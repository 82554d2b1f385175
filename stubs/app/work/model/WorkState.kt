// WorkManager's WorkInfo.State under the renamed name app.work.model.WorkState.
package app.work.model

typealias WorkState = app.worker.WorkState
