package app.host

import androidx.sqlite.SQLiteConnection
import app.db.entity.ConnectionHistory

/** The delete adapter of the connection-history host: removes the given rows by id. */
class HostRetry(val index: Int) {
    fun delete(connection: SQLiteConnection, items: List<*>) {
        connection.prepare("DELETE FROM `con_ory` WHERE `id` = ?").use { statement ->
            items.forEach {
                statement.bindLong(1, (it as ConnectionHistory).id.toLong())
                statement.step()
                statement.reset()
            }
        }
    }
}
