/*
 * Fetches and logs a chosen VPN configuration, and removes stored configurations that a database
 * query returns. applyVpnConfig runs a ProxyConfigFetch on the IO dispatcher, passing it this
 * instance, then sends the server's id and addresses to analytics. deleteUnusedConfigs reads the
 * matching rows through DbExecutor first, then logs each row and deletes it from table vc with its
 * own statement.
 */
package app.country

import ads.util.AnalyticsLog
import api.dto.VPNConfigDTO as VpnConfigDto
import app.db.entity.VpnConfig
import app.host.FlowHost
import app.host.StreamHost
import app.host.VocabExpiredQuery
import app.logging.LogLevel
import app.logging.Logger2
import app.network.api.VpnConfigApi
import androidx.room.util.appendPlaceholders
import database.DbExecutor
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VpnConfigCleaner internal constructor(
    val dao: StreamHost,
    val localVpnConfigDao: FlowHost,
    val settings: VpnConfigApi,
) {

    internal val unusedThresholdMillis = TimeUnit.MINUTES.toMillis(5)

    internal val lazyLogger = lazy { Logger2(Logger2.config, "VpnConfigCleaner") }
    private val logger by lazyLogger

    suspend fun applyVpnConfig(
        uuid: UUID,
        code: String,
        protoCode: String,
        forceFetch: Boolean,
    ): VpnConfigDto {
        // The fetch runs on Dispatchers.IO, and the analytics call happens only after it returns a
        // result.
        val vpnConfigDto = withContext(Dispatchers.IO) {
            ProxyConfigFetch(code, protoCode, this@VpnConfigCleaner, forceFetch, uuid).fetch()
        }
        AnalyticsLog.logServerSelected(vpnConfigDto.id.toLong(), code, "ip4:${vpnConfigDto.ipv4}, ip6:${vpnConfigDto.ipv6}")
        return vpnConfigDto
    }

    /**
     * 删除指定时间未使用的配置
     */
    suspend fun deleteUnusedConfigs() {
        // The query gets a one-day offset and the current time. The log line tests lastTouchTime +
        // offset < now for each row, so a row touched 25 hours ago shows true.
        val offset = TimeUnit.DAYS.toMillis(1)
        val now = System.currentTimeMillis()
        val unusedLocalConfigs: List<VpnConfig> =
            DbExecutor.make(dao.db, true, false, VocabExpiredQuery(offset, now, dao))
        if (unusedLocalConfigs.isNotEmpty()) {
            for (config in unusedLocalConfigs) {
                val message = "Removing vpn conf [id=${config.id}, code=${config.code}]" +
                    " which is not being used for 1 days. LTT+OFFSET < now = " +
                    "${config.lastTouchTime + offset < now}."
                val tag = logger.tag
                if (logger.config.minSeverity <= LogLevel.Info) {
                    logger.log(LogLevel.Info, tag, message, null)
                }
                val ids = listOf(config.id)
                val builder = StringBuilder()
                builder.append("DELETE FROM vc where id in (")
                // With one id this builds "DELETE FROM vc where id in (?)", because the number of
                // placeholders follows ids.size.
                appendPlaceholders(builder, ids.size)
                val sql = builder.append(")").toString()
                DbExecutor.make(dao.db, false, true) { connection ->
                    connection.prepare(sql).use { statement ->
                        var index = 1
                        // SQLite parameter indexes start at 1, so index begins at 1 and goes up by
                        // one for each id it binds.
                        for (id in ids) {
                            statement.bindLong(index, id.toLong())
                            index++
                        }
                        statement.step()
                    }
                }
            }
        }
    }
}
