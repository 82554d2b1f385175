// Stands in for Crashlytics' report persistence: f the length of the sortable prefix of a report file's name.
package com.google.firebase.crashlytics.internal.persistence

object CrashlyticsReportPersistence {
    @JvmField
    val f: Int = 10
}
