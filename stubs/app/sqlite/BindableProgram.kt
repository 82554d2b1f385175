// androidx.sqlite's SupportSQLiteProgram under the renamed name app.sqlite.BindableProgram, in the
// argument order that its compiled callers use (bindDouble takes the value first).
package app.sqlite

interface BindableProgram {
    fun bindLong(index: Int, value: Long)
    fun bindDouble(value: Double, index: Int)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
}
