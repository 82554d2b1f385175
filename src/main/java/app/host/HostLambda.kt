/*
 * Writes one entity row per call into one of five tables, chosen by the index fixed at
 * construction. insert casts the item to that index's entity type and passes column names and
 * values, in matching order, to write. write builds an INSERT OR REPLACE statement, binds each
 * value by its runtime type and steps it once. The device guid's fingerprint set is stored as JSON
 * text through the companion's serializer.
 */
package app.host

import androidx.sqlite.SQLiteConnection
import app.db.entity.ConnectionHistory
import app.db.entity.DeviceGuid
import app.db.entity.FingerprintItemSerializer
import app.db.entity.LocalVpnConfig
import app.db.entity.LogItem
import app.db.entity.VpnConfig
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import encrypted.EncryptedString

/**
 * The insert adapter of a DAO host: [index] is the one each host passes (0 con_ory, 1 guid,
 * 2 lvc, 3 lit, 4 vc). A row with id 0 gets a new id; one with a known id is replaced.
 */
class HostLambda(val owner: Any?, val index: Int) {
    constructor(index: Int) : this(null, index)

    fun insert(connection: SQLiteConnection, item: Any?) {
        when (index) {
            // The cast throws ClassCastException when the item's type doesn't match the index.
            0 -> (item as ConnectionHistory).run {
                write(connection, "con_ory", listOf("id", "vip", "vsip", "cip", "vsc", "n", "a", "sr", "msoi", "msoo", "created_at"),
                    id, virtualIp, vpnServerIp, clientIp, vpnServerCountry, network, action.name, stopReason,
                    maxObservedSpeedIn, maxObservedSpeedOut, createdAt)
            }
            1 -> (item as DeviceGuid).run {
                write(connection, "guid", listOf("id", "guid", "fingerprint", "ttl"),
                    id, guid?.toString(), fingerprintText(fingerprint), timeToLiveMs)
            }
            2 -> (item as LocalVpnConfig).run {
                write(connection, "lvc", listOf("id", "port", "config", "cc", "code", "pp", "vp", "v4", "v6", "ltt"),
                    id, port, config, countryCode, code, preferredProtocol, vpnProto, ipv4, ipv6, lastTouchTime)
            }
            3 -> (item as LogItem).run {
                write(connection, "lit", listOf("id", "lt", "ll", "t", "created_at"), id, logText, logLevel, tag, createdAt)
            }
            else -> (item as VpnConfig).run {
                // Any index other than 0 to 3 lands here, so the item must be a VpnConfig.
                write(connection, "vc", listOf("id", "sid", "code", "tag", "v4", "ltt"), id, serverInfoId, code, tag, ipv4, lastTouchTime)
            }
        }
    }

    private fun write(connection: SQLiteConnection, table: String, columns: List<String>, vararg values: Any?) {
        // Only the first placeholder, the id, is wrapped in nullif; for the four guid columns this
        // gives "VALUES (nullif(?, 0),?,?,?)".
        val sql = "INSERT OR REPLACE INTO `$table` (" + columns.joinToString(",") { "`$it`" } +
            ") VALUES (nullif(?, 0)" + ",?".repeat(columns.size - 1) + ")"
        connection.prepare(sql).use { statement ->
            values.forEachIndexed { i, value ->
                when (value) {
                    // SQLite parameters count from 1, so value i binds to i + 1; a Boolean is not
                    // a Number and goes in as the text "true" or "false".
                    null -> statement.bindNull(i + 1)
                    is Number -> statement.bindLong(i + 1, value.toLong())
                    is EncryptedString -> statement.bindText(i + 1, value.value)
                    else -> statement.bindText(i + 1, value.toString())
                }
            }
            statement.step()
        }
    }

    companion object {
        private val fingerprints = SetSerializer(FingerprintItemSerializer)

        /**
         * The set is written as a JSON array string.
         */
        fun fingerprintText(items: Set<app.db.entity.FingerprintItem>): String = Json.encodeToString(fingerprints, items)
    }
}
