// WorkManager's WorkSpecDao under the renamed name app.work.query.WorkSpecStore.
package app.work.query

typealias WorkSpecStore = androidx.work.impl.WorkDatabase.SpecDao
