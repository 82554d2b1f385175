/*
 * Wraps a platform SQLiteDatabase as the app's connection type. Each statement only records its
 * bindings, in a map ordered by index, and hands them to a platform query or a compiled statement
 * when its first step runs, so nothing reaches the database before that step.
 */
package androidx.sqlite.driver

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Stands in for androidx.sqlite's Android driver: a connection over the platform's
 * SQLiteDatabase (the one Robolectric runs). A statement that returns rows runs as a cursor on
 * its first step; any other runs once on its first step.
 */
class AndroidSQLiteConnection(val db: SQLiteDatabase) : SQLiteConnection {
    override fun isOpen(): Boolean = db.isOpen
    override fun prepare(sql: String): SQLiteStatement = Statement(db, sql)
    override fun close() = db.close()

    private class Statement(val db: SQLiteDatabase, val sql: String) : SQLiteStatement {
        private val binds = sortedMapOf<Int, Any?>()
        private var cursor: Cursor? = null
        private var done = false
        private val returnsRows = DatabaseUtils.getSqlStatementType(sql).let {
            it == DatabaseUtils.STATEMENT_SELECT || it == DatabaseUtils.STATEMENT_PRAGMA
        }

        private fun rows(): Cursor = cursor ?: db.rawQueryWithFactory({ _, driver, table, query ->
            binds.forEach { (i, v) ->
                when (v) {
                    null -> query.bindNull(i)
                    is Long -> query.bindLong(i, v)
                    is Double -> query.bindDouble(i, v)
                    is ByteArray -> query.bindBlob(i, v)
                    else -> query.bindString(i, v.toString())
                }
            }
            SQLiteCursor(driver, table, query)
        }, sql, emptyArray(), "").also { cursor = it }

        override fun step(): Boolean {
            if (returnsRows) return rows().moveToNext()
            if (!done) {
                db.compileStatement(sql).use { s ->
                    binds.forEach { (i, v) ->
                        when (v) {
                            null -> s.bindNull(i)
                            is Long -> s.bindLong(i, v)
                            is Double -> s.bindDouble(i, v)
                            is ByteArray -> s.bindBlob(i, v)
                            else -> s.bindString(i, v.toString())
                        }
                    }
                    s.execute()
                }
                done = true
            }
            return false
        }

        override fun reset() { cursor?.close(); cursor = null; done = false }
        override fun clearBindings() = binds.clear()
        override fun isNull(col: Int) = rows().isNull(col)
        override fun getLong(col: Int) = rows().getLong(col)
        override fun getDouble(index: Int) = rows().getDouble(index)
        override fun getString(col: Int): String = rows().getString(col)
        override fun getBlob(col: Int): ByteArray = rows().getBlob(col)
        override fun getColumnCount() = rows().columnCount
        override fun getColumnName(col: Int): String = rows().getColumnName(col)
        override fun bindBlob(col: Int, value: ByteArray) { binds[col] = value }
        override fun bindLong(col: Int, value: Long) { binds[col] = value }
        override fun bindDouble(index: Int, value: Double) { binds[index] = value }
        override fun bindNull(col: Int) { binds[col] = null }
        override fun bindString(col: Int, value: String) { binds[col] = value }
        override fun close() { cursor?.close(); cursor = null }
    }
}
