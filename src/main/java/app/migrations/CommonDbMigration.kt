package app.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dbschema.SchemaOpenDelegate

/**
 * One step of `vpt-common.db` from [startVersion] to [endVersion]. The tables are caches that the
 * app fills again from the backend (the device guid, server configs, connection history, log
 * lines), so each step brings every table to the current schema: a missing table is created,
 * a table whose columns differ is made again empty, and a table that matches keeps its rows.
 */
class CommonDbMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        SchemaOpenDelegate.COMMON_TABLES.forEach { (name, sql) ->
            val found = SchemaOpenDelegate.columnsOf(connection, name)
            if (found.isNotEmpty() && found != SchemaOpenDelegate.columnsOfSql(sql)) {
                connection.execSQL("DROP TABLE `$name`")
            }
            connection.execSQL(sql)
        }
    }

    companion object {
        /** The steps from version 1 to 15, with the kinds that `DefinitionLambda` 27 gives them. */
        val ALL = arrayOf<Migration>(
            CommonDbMigration(1, 2, 5), CommonDbMigration(2, 3, 6), CommonDbMigration(3, 4, 7),
            CommonDbMigration(4, 5, 8), CommonDbMigration(5, 6, 9), CommonDbMigration(6, 7, 10),
            CommonDbMigration(7, 8, 11), CommonDbMigration(8, 9, 12), CommonDbMigration(9, 10, 13),
            CommonDbMigration(10, 11, 0), CommonDbMigration(11, 12, 1), CommonDbMigration(12, 13, 2),
            CommonDbMigration(13, 14, 3), CommonDbMigration(14, 15, 4)
        )
    }
}
