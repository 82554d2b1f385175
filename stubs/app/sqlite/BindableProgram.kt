// androidx.sqlite's SupportSQLiteProgram under the renamed name app.sqlite.BindableProgram.
package app.sqlite

interface BindableProgram {
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
}
