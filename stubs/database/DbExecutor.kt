package database

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import di.DependencyContainer
import kotlin.coroutines.Continuation

/** Stands in for Room's `performSuspending` under the renamed name that the DAO callers use. */
object DbExecutor {
    suspend fun <R> make(db: DependencyContainer, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)
}

/**
 * Stands in for the compiled form of Room's `performSuspending` (the continuation passed last
 * becomes the first argument here): the block runs at once, so it never suspends.
 */
object TransactionRunner {
    @Suppress("UNCHECKED_CAST")
    fun perform(continuation: Continuation<*>, db: DependencyContainer, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        db.perform(inTransaction, block as (SQLiteConnection) -> Any?)
}
