/*
 * Reads paged log rows from the lit table, newest first, filtered by level and optionally by tag.
 * queryLits picks the level list and builds SQL with one placeholder per level. It binds the
 * arguments in placeholder order and maps each row to a LogItem inside a read-only
 * performSuspending call on the host database. It then passes text and tag through
 * Platform.Android.convert, while LitDefaults supplies the default level list and the tag lookup
 * map.
 */
package app.host

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.db.entity.LogItem
import platform.Platform

interface LitDao {
    suspend fun queryLits(
        limit: Int,
        offset: Int,
        logFilter: LogFilter
    ): List<LogItem> {
        // A single requested level, otherwise every known level
        val levels = if (!logFilter.logLevel.isBlank()) {
            listOf(logFilter.logLevel)
        } else {
            LitDefaults.levels
        }

        // A whitespace-only tag counts as no tag and takes the unfiltered branch.
        val rows = if (!logFilter.tag.isBlank()) {
            // The value bound for lit.t comes from tagCache, not from the filter itself; a tag
            // with no entry binds an empty string.
            val tagFragment = LitDefaults.tagCache[logFilter.tag].orEmpty()
            val rawSql = buildString {
                append("SELECT * FROM lit where lit.t = ? and lit.ll in (")
                // Writes one ? per level, so with two levels the SQL reads lit.ll in (?,?) and the
                // arguments run tag 1, levels 2 and 3, limit 4, offset 5.
                appendPlaceholders(this, levels.size)

                append(") order by created_at DESC LIMIT ")
                append("?")
                append(" OFFSET ")
                append("?")
            }

            // Runs read-only and outside a transaction. The cast makes this default method work
            // only on DefaultHost; any other implementation throws ClassCastException.
            performSuspending((this@LitDao as DefaultHost).db, true, false) { connection ->
                val statement = connection.prepare(rawSql)
                val map = mutableListOf<LogItem>()
                try {
                    // arg starts at 1 because SQLite parameter indexes are one-based, and it must
                    // advance in the same order as the placeholders.
                    var arg = 1
                    statement.bindText(arg++, tagFragment)
                    levels.forEach {
                        statement.bindText(arg++, it)
                    }

                    statement.bindLong(arg++, limit.toLong())
                    statement.bindLong(arg++, offset.toLong())

                    // Column indexes are resolved once by name, so a missing column throws before
                    // any row is read.
                    val index1 = getColumnIndexOrThrow(statement, "id")
                    val index2 = getColumnIndexOrThrow(statement, "lt")
                    val index3 = getColumnIndexOrThrow(statement, "ll")
                    val index4 = getColumnIndexOrThrow(statement, "t")
                    val index5 = getColumnIndexOrThrow(statement, "created_at")

                    while (statement.step()) {
                        val id1 = statement.getLong(index1)
                        val lt2 = statement.getText(index2)
                        val ll3 = statement.getText(index3)
                        val t4 = statement.getText(index4)
                        val cA5 = statement.getLong(index5)

                        // LogItem takes created_at before t, unlike the order the columns are read
                        // in above.
                        map.add(LogItem(id1, lt2, ll3, cA5, t4))
                    }
                } finally {
                    statement.close()
                }

                map
            }
        } else {
            val rawSql = buildString {
                append("SELECT * FROM lit where lit.ll in (")
                appendPlaceholders(this, levels.size)

                append(") order by created_at DESC LIMIT ")
                append("?")
                append(" OFFSET ")
                append("?")
            }

            // Same as the tagged branch minus the tag parameter, so the levels start at index 1;
            // with three levels, limit binds at 4 and offset at 5.
            performSuspending((this@LitDao as DefaultHost).db, true, false) { connection ->
                val statement = connection.prepare(rawSql)
                val map = mutableListOf<LogItem>()
                try {
                    var arg = 1
                    levels.forEach {
                        statement.bindText(arg++, it)
                    }

                    statement.bindLong(arg++, limit.toLong())
                    statement.bindLong(arg++, offset.toLong())

                    val index1 = getColumnIndexOrThrow(statement, "id")
                    val index2 = getColumnIndexOrThrow(statement, "lt")
                    val index3 = getColumnIndexOrThrow(statement, "ll")
                    val index4 = getColumnIndexOrThrow(statement, "t")
                    val index5 = getColumnIndexOrThrow(statement, "created_at")

                    while (statement.step()) {
                        val id1 = statement.getLong(index1)
                        val lt2 = statement.getText(index2)
                        val ll3 = statement.getText(index3)
                        val t4 = statement.getText(index4)
                        val cA5 = statement.getLong(index5)

                        map.add(LogItem(id1, lt2, ll3, cA5, t4))
                    }
                } finally {
                    statement.close()
                }

                map
            }
        }

        // Conversion runs on the returned objects after the query, changing logText and tag in
        // place.
        rows.forEach {
            it.logText = Platform.Android.convert(it.logText)
            it.tag = Platform.Android.convert(it.tag)
        }

        return rows
    }

    /**
     * DEFAULT exposes the LitDefaults object itself.
     */
    companion object {
        val DEFAULT = LitDefaults
    }
}
