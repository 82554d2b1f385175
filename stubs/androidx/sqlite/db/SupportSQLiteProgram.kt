// Stand-in for androidx.sqlite's SupportSQLiteProgram (an AAR that no reachable registry serves):
// the bindings of a compiled SQLite statement.
package androidx.sqlite.db

interface SupportSQLiteProgram {
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
}
