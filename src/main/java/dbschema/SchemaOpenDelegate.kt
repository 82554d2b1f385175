package dbschema

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.vv.ads.data.db.AdDb
import com.vv.common.data.db.CommonDb
import di.DependencyContainer
import storage.DatabaseOpenDelegate

/**
 * The open delegate of the app's databases: the tables of the database's current schema
 * version, created on a new file and checked, column by column, after a migration.
 */
class SchemaOpenDelegate(val database: DependencyContainer) : DatabaseOpenDelegate(15) {
    /**
     * Chosen once at construction. A container that is neither CommonDb nor AdDb gets an empty
     * map, so create and drop do nothing and validation returns null.
     */
    val tables: Map<String, String> = if (database is CommonDb) COMMON_TABLES else if (database is AdDb) AD_TABLES else emptyMap()

    override fun createAllTables(connection: SQLiteConnection) {
        tables.values.forEach { connection.execSQL(it) }
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        tables.keys.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    /**
     * Lists are compared in order and by name only, so reordered columns count as a mismatch while
     * changed types or constraints do not. A missing table reads as an empty list and fails, for
     * example "vc(Expected: [id, sid, code, tag, v4, ltt] Found: [])".
     */
    override fun onValidateSchema(connection: SQLiteConnection): String? = tables.entries.firstNotNullOfOrNull { (name, sql) ->
        val found = columnsOf(connection, name)
        val expected = columnsOfSql(sql)
        if (found == expected) null else "$name(Expected: $expected Found: $found)"
    }

    /**
     * linkedMapOf keeps insertion order, which fixes the order of CREATE statements and of the
     * checks.
     */
    companion object {
        /** The tables of `vpt-common.db` at version 15, by name. */
        val COMMON_TABLES = linkedMapOf(
            "guid" to "CREATE TABLE IF NOT EXISTS `guid` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`guid` TEXT, `fingerprint` TEXT NOT NULL, `ttl` INTEGER NOT NULL)",
            "con_ory" to "CREATE TABLE IF NOT EXISTS `con_ory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`vip` TEXT NOT NULL, `vsip` TEXT NOT NULL, `cip` TEXT NOT NULL, `vsc` TEXT NOT NULL, `n` TEXT NOT NULL, " +
                "`a` TEXT NOT NULL, `sr` TEXT NOT NULL, `msoi` TEXT NOT NULL, `msoo` TEXT NOT NULL, `created_at` INTEGER NOT NULL)",
            "vc" to "CREATE TABLE IF NOT EXISTS `vc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sid` INTEGER NOT NULL, " +
                "`code` TEXT NOT NULL, `tag` TEXT NOT NULL, `v4` TEXT NOT NULL, `ltt` INTEGER NOT NULL)",
            "lvc" to "CREATE TABLE IF NOT EXISTS `lvc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `port` TEXT NOT NULL, " +
                "`config` TEXT NOT NULL, `cc` TEXT NOT NULL, `code` TEXT NOT NULL, `pp` TEXT NOT NULL, `vp` TEXT NOT NULL, " +
                "`v4` TEXT NOT NULL, `v6` TEXT, `ltt` INTEGER NOT NULL)",
            "lit" to "CREATE TABLE IF NOT EXISTS `lit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lt` TEXT NOT NULL, " +
                "`ll` TEXT NOT NULL, `t` TEXT NOT NULL, `created_at` INTEGER NOT NULL)",
        )

        /** The tables of `vpt-ads.db` (AdDb): the stored ad providers and the ad events to upload. */
        val AD_TABLES = linkedMapOf(
            "a_p" to "CREATE TABLE IF NOT EXISTS `a_p` (`v` TEXT PRIMARY KEY NOT NULL, `cache` INTEGER NOT NULL, " +
                "`ab` TEXT NOT NULL, `isw` INTEGER NOT NULL, `rsw` INTEGER NOT NULL, `bsw` INTEGER NOT NULL, " +
                "`tags` TEXT NOT NULL, `ea` TEXT NOT NULL)",
            "a_s" to "CREATE TABLE IF NOT EXISTS `a_s` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `au` TEXT NOT NULL, " +
                "`et` TEXT NOT NULL, `vm` INTEGER, `cc` TEXT, `pt` TEXT, `created_at` INTEGER NOT NULL)",
        )

        /** The column names of a table in the file, empty when it has none. */
        fun columnsOf(connection: SQLiteConnection, table: String): List<String> =
            connection.prepare("PRAGMA table_info(`$table`)").use { stmt ->
                val names = mutableListOf<String>()
                // Column 1 of each table_info row is the column's name.
                while (stmt.step()) names += stmt.getText(1)
                names
            }

        /**
         * The first alternative matches the first column right after "(", and the second matches
         * each later ", `name` ". Only one group is filled per match, so ifEmpty takes the other.
         * For the guid table this gives [id, guid, fingerprint, ttl]. The table name itself is
         * skipped because it is preceded by a space, not "(".
         */
        fun columnsOfSql(sql: String): List<String> = Regex("\\(`(\\w+)` |, `(\\w+)` ").findAll(sql)
            .map { it.groupValues[1].ifEmpty { it.groupValues[2] } }.toList()
    }
}
