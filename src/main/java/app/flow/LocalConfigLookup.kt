package app.flow

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.entity.LocalVpnConfig
import app.host.FlowHost

/**
 * The stored local VPN config that a failed config request falls back to: the row of the lvc
 * table touched last, or null when none is stored. [kind] is the role number its caller passes.
 */
class LocalConfigLookup(private val host: FlowHost, @JvmField val kind: Int) : (SQLiteConnection) -> LocalVpnConfig? {

    override fun invoke(connection: SQLiteConnection): LocalVpnConfig? =
        connection.prepare("SELECT * FROM lvc order by ltt desc limit 1").use { statement ->
            val columns = listOf("id", "port", "config", "cc", "code", "pp", "vp", "v4", "v6", "ltt")
                .associateWith { getColumnIndexOrThrow(statement, it) }
            if (!statement.step()) return@use null
            fun text(column: String) = host.flow.toEncrypted(statement.getText(columns.getValue(column)))
            LocalVpnConfig(
                statement.getLong(columns.getValue("id")).toInt(),
                text("port"), text("config"), text("cc"), text("code"), text("pp"), text("vp"), text("v4"),
                if (statement.isNull(columns.getValue("v6"))) null else text("v6"),
                statement.getLong(columns.getValue("ltt")),
            )
        }
}
