// androidx.sqlite's FrameworkSQLiteProgram under the renamed name app.callbacks.AdStatsRecord: the
// bindings of a platform SQLite program.
package app.callbacks

import android.database.sqlite.SQLiteProgram
import app.sqlite.BindableProgram

class AdStatsRecord(private val delegate: SQLiteProgram) : BindableProgram {
    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    override fun bindNull(index: Int) = delegate.bindNull(index)
}
