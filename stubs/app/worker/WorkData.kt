// WorkManager's Data under the renamed name app.worker.WorkData: a work's key-value data.
package app.worker

data class WorkData(@JvmField val values: Map<String, Any?>)
