package app.flow

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import di.DependencyContainer

/** Stands in for Room's `performSuspending` under the renamed name that the config fetch uses. */
object FlowSupport {
    suspend fun <R> runInDatabase(db: DependencyContainer, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)
}
