/*
 * Gets a VPN config for a country or tag from the API and asks it to leave out IPs recently
 * recorded on this device. It records the returned server IP locally and falls back to a stored
 * local config if the request fails. Within fetch, the lookup of used configs, the self-IP step,
 * building the request and the API call run in that order. The settings object supplies both DAOs,
 * the API and the logger.
 */
package app.country

import ads.util.AnalyticsLog
import ads.util.DeviceManager
import api.dto.RequestIpAccessDTO
import api.dto.ServerIpExclusion
import api.dto.VPNConfigDTO as VpnConfigDto
import api.dto.VpnConfigRequest
import app.ads.coroutines.DispatchLambda
import app.db.entity.LocalVpnConfig
import app.db.entity.VpnConfig
import app.flow.FlowSupport
import app.flow.LocalConfigLookup
import app.host.ConnectionAction
import app.host.VocabByCodeOrTagQuery
import app.logging.LogLevel
import encrypted.EncryptedString
import app.selfip.SelfIpDto
import app.selfip.SelfIpFetcher
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * A non-blank fallbackCode switches the used-IP lookup to it, is sent as the only tag, and is
 * stored as each saved record's tag.
 */
class ProxyConfigFetch(
    private val countryCode: String,
    private val fallbackCode: String,
    private val settings: VpnConfigCleaner,
    private val useSelfIpCache: Boolean,
    private val sessionId: UUID
) {
    /**
     * Returns the API config, or the local fallback after a failure, and otherwise rethrows the
     * failure.
     */
    suspend fun fetch(): VpnConfigDto {
        val streamHost = settings.dao
        val flowHost = settings.localVpnConfigDao
        val vpnConfigApi = settings.settings
        val lazyLogger = settings.lazyLogger

        AnalyticsLog.logServerSelected(0, countryCode, "")

        // 1. Fetch currently used IPs for this country (or for the fallback tag)
        val referenceTime = System.currentTimeMillis()
        // The used-IP query gets fallbackCode with a last argument of 1, otherwise countryCode
        // with 0; both measure unusedThresholdMillis against the same referenceTime.
        val usedConfigs: List<VpnConfig> = if (fallbackCode.isNotBlank()) {
            FlowSupport.runInDatabase(
                streamHost.db,
                true,
                false,
                VocabByCodeOrTagQuery(
                    fallbackCode,
                    settings.unusedThresholdMillis,
                    referenceTime,
                    streamHost,
                    1
                )
            )
        } else {
            FlowSupport.runInDatabase(
                streamHost.db,
                true,
                false,
                VocabByCodeOrTagQuery(
                    countryCode,
                    settings.unusedThresholdMillis,
                    referenceTime,
                    streamHost,
                    0
                )
            )
        }

        // Groups used configs by server, for example three configs with two on server 5 give two
        // exclusions. Only their flattened IPs reach the request, and the grouping appears only in
        // the debug log.
        val excludeInfos = usedConfigs
            .groupBy { it.serverInfoId }
            .map { (serverInfoId, configs) ->
                ServerIpExclusion(
                    serverInfoId = serverInfoId,
                    ips = configs.map { it.ipv4.value }
                )
            }

        val logger = lazyLogger.value
        val logTag = logger.tag
        // The message string is built only when Debug is enabled.
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.log(
                LogLevel.Debug,
                logTag,
                "Requesting config for country:$countryCode. Exclude:$excludeInfos",
                null
            )
        }

        // 2. Obtain caller's IPv4 & IPv6
        val selfIp = if (!useSelfIpCache) {
            // Without the self-IP cache flag, a default SelfIpDto is used and no fetch is made.
            SelfIpDto()
        } else {
            SelfIpFetcher.fetchSelfIp(lazyLogger.value)
        }
        val callerIpv4 = selfIp.ip
        val callerIpv6 = selfIp.ip6

        val deviceInfo = DeviceManager
        val vpnProtocol = deviceInfo.resolveVpnProtocol()

        val fallbackTags = if (fallbackCode.isNotBlank())
            listOf(fallbackCode)
        else emptyList()

        // 3. Build request DTO
        val request = VpnConfigRequest(
            guid = sessionId,
            countryCode = countryCode,
            tags = fallbackTags,
            exclude = excludeInfos.flatMap { it.ips },
            requestAccess = RequestIpAccessDTO(
                guid = sessionId,
                host = "",
                requestedIp = callerIpv4,
                requestedIp6 = callerIpv6,
                port = 0,
                proto = "tcp"
            ),
            vpnProtocols = vpnProtocol
        )

        // 4. Call the API
        var fetchedConfig: VpnConfigDto? = null
        try {
            val config = vpnConfigApi.postVpnConfig(request)
            fetchedConfig = config

            // 5. Save the fetched config locally so its IP can be excluded later
            val infos: List<VpnConfig> = FlowSupport.runInDatabase(
                streamHost.db,
                true,
                false,
                ConnectionAction(
                    config.id,
                    0,
                    streamHost
                )
            ) as List<VpnConfig>

            // Reuses the id of a stored row for this server with the same IPv4; otherwise the new
            // row gets id 0.
            val sameInfo = infos.firstOrNull { it.ipv4.value == config.ipv4 }

            // The code keeps only its first two characters, so "de_x" is stored as "de".
            val vpnConfig = VpnConfig(
                id = sameInfo?.id ?: 0,
                serverInfoId = config.id,
                code = config.code.take(2),
                tag = fallbackCode,
                ipv4 = EncryptedString(config.ipv4),
                lastTouchTime = System.currentTimeMillis()
            )
            FlowSupport.runInDatabase(streamHost.db, false, true, DispatchLambda(26, streamHost, vpnConfig))

            return config

        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine does not fall through to the
            // local config.
            if (e is CancellationException) throw e
            // If the API call succeeded but saving the record failed, the fetched config is still
            // returned.
            fetchedConfig?.let { return it }
            // 6. Fall back to the stored LocalVpnConfig
            val localConfig: LocalVpnConfig? = FlowSupport.runInDatabase(
                flowHost.db,
                true,
                false,
                LocalConfigLookup(flowHost, 8)
            )

            if (localConfig != null) {
                // Touch timestamp to indicate recent usage
                localConfig.lastTouchTime = System.currentTimeMillis()
                // The refreshed touch time is written back before the config is returned.
                FlowSupport.runInDatabase(flowHost.db, false, true, DispatchLambda(24, flowHost, localConfig))

                // parseInt throws if the stored port is not a decimal integer, and that exception
                // leaves fetch from inside the catch block.
                return VpnConfigDto(
                    id = localConfig.id,
                    p = java.lang.Integer.parseInt(localConfig.port.value),
                    ipv4 = localConfig.ipv4.value,
                    ipv6 = localConfig.ipv6?.value,
                    config = localConfig.config.value,
                    code = localConfig.code.value,
                    preferredProtocol = localConfig.preferredProtocol.value,
                    vpnProto = localConfig.vpnProto.value
                )
            }
            // With no local config available, the original failure is rethrown.
            throw e
        }
    }
}
