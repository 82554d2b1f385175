// Stands in for WorkManager's ExistingWorkPolicy under the renamed name app.work.model.ExistingWorkMode.
package app.work.model

enum class ExistingWorkMode { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }
