package androidx.room.util

import androidx.sqlite.SQLiteConnection
import di.DependencyContainer

/**
 * Stands in for Room's DBUtil/StatementUtil/StringUtil helpers that generated DAO code calls.
 */
suspend fun <R> performSuspending(
    db: DependencyContainer,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R,
): R = db.perform(inTransaction, block)

/** The index of [name] among the statement's result columns, or an IllegalArgumentException. */
fun getColumnIndexOrThrow(stmt: sqlite.Statement, name: String): Int {
    val columns = (0 until stmt.getColumnCount()).map { stmt.getColumnName(it) }
    val index = columns.indexOfFirst { it == name || it == "`$name`" }
    require(index >= 0) { "Column '$name' does not exist. Available columns: $columns" }
    return index
}

/** Appends [count] comma-separated `?` placeholders. */
fun appendPlaceholders(builder: StringBuilder, count: Int) {
    for (i in 0 until count) {
        builder.append('?')
        if (i < count - 1) builder.append(',')
    }
}
