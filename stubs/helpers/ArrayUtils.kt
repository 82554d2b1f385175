// Room's column lookup (SQLiteStatementUtil.getColumnIndexOrThrow) under the renamed name
// helpers.ArrayUtils.getColumnIndex.
package helpers

import androidx.room.util.getColumnIndexOrThrow

object ArrayUtils {
    @JvmStatic
    fun getColumnIndex(stmt: sqlite.Statement, name: String): Int = getColumnIndexOrThrow(stmt, name)
}
