// WorkManager's WorkSpec row as the work database keeps it, under the renamed name app.work.query.WorkSpecEntry.
package app.work.query

typealias WorkSpecEntry = androidx.work.impl.WorkDatabase.WorkSpec
