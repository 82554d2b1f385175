package androidx.sqlite

/**
 * Stands in for androidx.sqlite's SQLiteConnection (the Room 2.7 driver API). The app's own
 * renamed form of it is `sqlite.Database`, which this type extends, so one connection serves both.
 */
interface SQLiteConnection : sqlite.Database {
    override fun prepare(sql: String): SQLiteStatement

    /** prepare under its renamed name (y8.a_2.P). */
    fun P(sql: String): SQLiteStatement = prepare(sql)
}

/** Runs a statement that returns no rows (androidx.sqlite's `execSQL` extension). */
fun SQLiteConnection.execSQL(sql: String) {
    prepare(sql).use { it.step() }
}
