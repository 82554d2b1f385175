// Stands in for WorkManager's Configuration under the renamed name app.work.model.WorkSettings.
package app.work.model

class WorkSettings(@JvmField val maxSchedulerLimit: Int = 20)
