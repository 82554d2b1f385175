// WorkManager's WorkProgress row (a work spec's id and its progress data) under the renamed name
// that DispatchTask (kind 19) names.
package app.ads.coroutines

import app.worker.WorkData

class WorkProgress(@JvmField val workSpecId: String, @JvmField val progress: WorkData)
