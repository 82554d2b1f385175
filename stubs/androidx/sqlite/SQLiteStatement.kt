package androidx.sqlite

/**
 * Stands in for androidx.sqlite's SQLiteStatement; it extends the app's renamed form
 * `sqlite.Statement`. Columns and bind indexes follow SQLite: results from 0, parameters from 1.
 */
interface SQLiteStatement : sqlite.Statement {
    fun bindText(index: Int, value: String) = bindString(index, value)
    fun bindDouble(index: Int, value: Double)
    fun getDouble(index: Int): Double
}
