package statements

import androidx.room.util.getColumnIndexOrThrow

/** Stands in for Room's `getColumnIndexOrThrow` under the renamed name that generated queries use. */
object StatementColumns {
    fun columnIndexOrThrow(stmt: sqlite.Statement, name: String): Int = getColumnIndexOrThrow(stmt, name)
}
