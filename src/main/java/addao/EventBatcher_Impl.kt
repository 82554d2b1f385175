/*
 * Queues ad events in table a_s and hands them out in batches. insert adds one row per AdStat,
 * getPendingEvents returns the oldest rows that are old enough to send, and flushBatch deletes a
 * sent batch by id. The expected order is insert, then getPendingEvents, then the send, then
 * flushBatch with the list just read. Only the ids of rows that were read identify what gets
 * deleted. Missing revenue fields are stored as NULL and come back as null.
 */
package addao

import ad.data.AdStat
import ads.dto.EventType
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.events.EventBatcher
import di.DependencyContainer
import encrypted.EncryptedString

/**
 * The generated form of [EventBatcher] over `a_s`.
 */
class EventBatcher_Impl(private val db: DependencyContainer) : EventBatcher() {

    /**
     * id is not in the column list, so the table supplies its value.
     */
    override suspend fun insert(stat: AdStat) = performSuspending(db, false, true) { connection ->
        connection.prepare("INSERT INTO `a_s` (`au`,`et`,`vm`,`cc`,`pt`,`created_at`) VALUES (?,?,?,?,?,?)").use { statement ->
            statement.bindText(1, stat.adUnitId.value)
            // The event type is stored by name and read back with valueOf, so renaming a constant
            // makes the older rows throw on read.
            statement.bindText(2, stat.eventType.name)
            // Each optional field binds NULL when it is absent; the read side checks isNull for
            // the same three columns.
            stat.valueMicros?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
            stat.currencyCode?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
            stat.precisionType?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
            statement.bindLong(6, stat.createdAt)
            statement.step()
        }
        // The block ends in Unit so that the call returns nothing.
        Unit
    }

    /**
     * A row qualifies when it was created at or before now - intervalMs. For example, with now
     * 100000 and intervalMs 60000 the cutoff is 40000: a row at 40000 is returned, one at 40001 is
     * not.
     */
    override suspend fun getPendingEvents(intervalMs: Long, now: Long): List<AdStat> = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT * FROM `a_s` WHERE `created_at` <= ? ORDER BY `created_at` LIMIT ?").use { stmt ->
            stmt.bindLong(1, now - intervalMs)
            // At most BATCH_SIZE rows are returned, oldest first because of the ORDER BY.
            stmt.bindLong(2, BATCH_SIZE.toLong())
            val columns = listOf("id", "au", "et", "vm", "cc", "pt", "created_at").map { getColumnIndexOrThrow(stmt, it) }
            val result = ArrayList<AdStat>()
            while (stmt.step()) {
                result += AdStat(
                    stmt.getLong(columns[0]).toInt(),
                    EncryptedString(stmt.getText(columns[1])),
                    EventType.valueOf(stmt.getText(columns[2])),
                    if (stmt.isNull(columns[3])) null else stmt.getLong(columns[3]),
                    if (stmt.isNull(columns[4])) null else stmt.getText(columns[4]),
                    if (stmt.isNull(columns[5])) null else stmt.getText(columns[5]),
                    stmt.getLong(columns[6]),
                )
            }
            result
        }
    }

    /**
     * Builds one placeholder per stat, so three stats give IN (?,?,?).
     */
    override suspend fun flushBatch(sent: List<AdStat>): Int = performSuspending(db, false, true) { connection ->
        val sql = StringBuilder("DELETE FROM `a_s` WHERE `id` IN (")
        appendPlaceholders(sql, sent.size)
        connection.prepare(sql.append(")").toString()).use { statement ->
            sent.forEachIndexed { i, stat -> statement.bindLong(i + 1, stat.id.toLong()) }
            statement.step()
        }
        // changes() counts the rows that the last statement on this connection deleted; ids
        // already gone are not counted, so the result can be below sent.size.
        connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
    }
}
