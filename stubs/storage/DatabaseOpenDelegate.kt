package storage

import androidx.sqlite.SQLiteConnection

/**
 * Stands in for Room's RoomOpenDelegate: the schema version of a generated database, the statements that create it, and the check of a migrated schema (null when valid,
 * else what was expected and found).
 */
abstract class DatabaseOpenDelegate(val version: Int) {
    abstract fun createAllTables(connection: SQLiteConnection)
    abstract fun dropAllTables(connection: SQLiteConnection)
    abstract fun onValidateSchema(connection: SQLiteConnection): String?
    open fun onCreate(connection: SQLiteConnection) {}
    open fun onOpen(connection: SQLiteConnection) {}
}
