/*
 * Turns one VLESS share link into the Xray JSON config string the app uses. The link's host, port,
 * user id and query parameters become a reality-secured outbound. A base config bundled in the app
 * assets is then decoded and edited in place: the new outbound goes first in its outbounds,
 * inbounds are bound to loopback, and routing rules from a second asset are added along with fixed
 * IP rules. Extra DNS servers and host mappings are appended, and the edited base object is
 * encoded and returned. Ad-related rules and DNS entries differ between the VPT and VPT_PRO app
 * names.
 */
package app.xray

import ads.util.DnsProbe
import app.bootstrap.AppContext
import appcore.AppName
import kotlinx.serialization.json.Json
import app.logging.LogLevel
import app.logging.Logger2
import app.xray.config.DnsObject
import app.xray.config.DnsServerObject
import app.xray.config.Log2
import app.xray.config.RealitySettings
import app.xray.config.RoutingRule
import app.xray.config.StreamSettings
import app.xray.config.TcpSettings
import app.xray.config.User
import app.xray.config.Outbound
import app.xray.config.Vnext
import app.xray.config.VNextSettings as VnextSettings
import app.xray.config.XrayConfig
import app.xray.error.VlessConfigException
import app.xray.protocol.Protocol
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder

object XRayConfigUtil: KoinComponent {
    private val logger = Logger2(Logger2.config, "XRayConfigUtil")
    /**
     * The Json instance comes from Koin, so its settings control how both assets are decoded and
     * how the result is encoded.
     */
    private val json: Json by inject()

    @Throws(IOException::class, URISyntaxException::class)
    fun vlessToXrayConfig(uriLine: String): String {
        if (!uriLine.startsWith(Protocol.VLESS.prefix())) {
            throw VlessConfigException("VLESS config is only supported")
        }
        // Spaces and pipes are percent-encoded first because java.net.URI rejects them with
        // URISyntaxException. For example, a fragment "#my server" becomes "#my%20server".
        val vlessUri = URI(
            uriLine
                .replace(" ", "%20")
                .replace("|", "%7C")
        )
        // A link with no query fails here with IllegalArgumentException, because the required
        // security parameter could never be present.
        require(!vlessUri.rawQuery.isNullOrBlank()) { "Wrong vless config passed: '$vlessUri'" }
        // Each piece is split at its first '=' only, so "pbk=ab%3D" gives pbk → "ab=". A bare key
        // such as "flow" maps to "". Only values are URL-decoded, not keys, and for a duplicate
        // key associate keeps the last value.
        val queryParameters =
            vlessUri.rawQuery
                .split("&")
                .filter { it.isNotEmpty() }
                .map { it -> it.split("=", limit = 2) }.associate { it[0] to URLDecoder.decode(it.getOrElse(1) { "" }, Charsets.UTF_8.toString()) }

        // URI keeps brackets around IPv6 hosts, so "[::1]" becomes "::1". A link without a host
        // gives "".
        val hostName = vlessUri.host?.replace("[", "")?.replace("]", "") ?: ""

        // The port is -1 when the link has none. The id is the raw user-info part before '@'.
        val vnext = Vnext(
            port = vlessUri.port,
            address =hostName,
            users = listOf(
                User(
                    id = vlessUri.userInfo,
                    encryption = queryParameters["encryption"] ?: "none",
                    flow = queryParameters["flow"] ?: ""
                )
            ),
        )

        val outbound = Outbound(
            settings = VnextSettings(listOf(vnext)),
            streamSettings = StreamSettings(
                network = queryParameters["type"] ?: "tcp",
                security = queryParameters["security"] ?: "",
            ).also {
                // A missing security parameter defaults to "", so only links with security=reality
                // get past this point. tcpSettings is attached only for tcp, which is also the
                // default when type is absent.
                require(it.security == "reality") { "only 'reality' security is supported now." }
                if (it.network == "tcp") {
                    it.tcpSettings = TcpSettings()
                }
                // allowInsecure is true only for the exact string "1". Any other value, or no
                // value, gives false.
                it.realitySettings = RealitySettings(
                    serverName = queryParameters["sni"] ?: "",
                    fingerprint = queryParameters["fp"] ?: "",
                    shortId = queryParameters["sid"] ?: "",
                    publicKey = queryParameters["pbk"] ?: "",
                    allowInsecure = (queryParameters["allowInsecure"]) == "1",
                    spiderX = queryParameters["spx"] ?: "",
                    )
            }
        )


        val xrayConfig = XrayConfig(
            log = Log2().apply { loglevel = "warning" },
            dns = DnsObject(),
            outbounds = listOf(
                outbound
            )
        )
        // The base config is re-read from assets on each call and must decode as XrayConfig,
        // otherwise decodeFromString throws.
        var configString = AppContext.app.assets.open("v2ray_config.json")
            .bufferedReader().use { it.readText() }
        val xrayConfigCommercial: XrayConfig = json.decodeFromString(configString)

        // Modify xrayConfigCommercial before adding outbound
        val logConfigCommercial = xrayConfigCommercial.log.apply { loglevel = "none" }
        // These values refer into the decoded object, so changes made through them appear in the
        // encoded result.
        val inboundsCommercial = xrayConfigCommercial.inbounds
        val dnsConfigCommercial = xrayConfigCommercial.dns
        val routingConfigCommercial = xrayConfigCommercial.routing
        val outboundsCommercial = xrayConfigCommercial.outbounds


        // Fixed local ports for the SOCKS and HTTP inbounds
        val socksInbound = inboundsCommercial.find { it.tag == "socks" }
        socksInbound?.port = 10808
        val httpInbound = inboundsCommercial.find { it.tag == "http" }
        httpInbound?.port = 10809
        // Every inbound is set to listen on loopback, not only the socks and http ones.
        inboundsCommercial.forEach {
            it.listen = "127.0.0.1"
        }

        val outbounds = listOf<Outbound>(
            outbound,
        )
        // Mux on the parsed outbound is turned off, with concurrency -1, if the outbound carries
        // one.
        outbounds.forEach {
            it.mux?.let { muxObject ->
                muxObject.enabled = false
                muxObject.concurrency = -1
            }
        }

        // The cast requires the decoded outbounds list to support add and set.
        outboundsCommercial as MutableList<Outbound>
        // If the base list is empty, the outbound is appended. Otherwise it overwrites index 0,
        // which replaces the base's first outbound and makes the VLESS outbound the default.
        if (outboundsCommercial.isEmpty()) {
            outboundsCommercial.add(outbounds[0])
        } else {
            outboundsCommercial[0] = outbounds[0]
        }
        // find returns only the first freedom and the first blackhole outbound, so only those two
        // have their mux cleared.
        val freedomOutbound = outboundsCommercial.find { it.protocol == "freedom" }
        freedomOutbound?.let {
            it.mux = null
        }
        val blackholeOutbound = outboundsCommercial.find { it.protocol == "blackhole" }
        blackholeOutbound?.let {
            it.mux = null
        }

        // When the base config has no routing section, every routing change below is skipped.
        if (routingConfigCommercial != null) {
            val list = routingConfigCommercial.rules
            routingConfigCommercial.domainStrategy = "IPIfNonMatch"

            configString = AppContext.app.assets.open("custom_routing_white")
                .bufferedReader().use { it.readText() }

            // The second asset holds a JSON array of rules. For VPT, a rule is dropped if any of
            // its domains contains "category-ads-all". Rules with a null domain count as empty and
            // are kept.
            val routingRulesCommercial: List<RoutingRule> = json.decodeFromString(configString)
            val filteredRules = routingRulesCommercial.filter {
                if (AppContext.appName == AppName.VPT) {
                    it.domain.orEmpty().none { domain -> domain.contains("category-ads-all") }
                } else {
                    true
                }
            }
            list as MutableList<RoutingRule>
            list.addAll(filteredRules)

            val customDnsIp = "1.1.1.1"

            if (DnsProbe.isIpv4(customDnsIp) || DnsProbe.isIpv6(customDnsIp)) {
                val customDnsRule = RoutingRule(
                    ip = listOf(customDnsIp),
                    outboundTag = "proxy"
                )
                list.add(0, customDnsRule)
            }

            if (AppContext.appName == AppName.VPT) {
                val adBlockRule = RoutingRule(
                    domain = listOf("geosite:category-ads-all", "googleads.g.doubleclick.net"),
                    outboundTag = "proxy"
                )
                list.add(0, adBlockRule)
            }
        }

        // Entries are appended after any servers already in the base. The list mixes plain address
        // strings and DnsServerObject, hence the Any element type.
        val dnsServers = dnsConfigCommercial.servers as MutableList<Any>
        dnsServers.add("1.1.1.1")
        dnsServers.add(
            DnsServerObject(
                address = "1.1.1.1",
                domains = listOf("domain:googleapis.cn", "domain:gstatic.com"),
            )
        )
        // This server is used only for the listed domains, and its answers are kept only if they
        // match geoip:cn.
        dnsServers.add(
            DnsServerObject(
                address = "223.5.5.5", //Alibaba DNS
                domains = listOf(
                    "domain:alidns.com",
                    "domain:doh.pub",
                    "domain:dot.pub",
                    "domain:360.cn",
                    "domain:onedns.net",
                    "geosite:cn",
                ),
                expectIPs = listOf("geoip:cn"),
            )
        )

        if (AppContext.appName == AppName.VPT) {
            dnsServers.add(
                DnsServerObject(
                    address = "1.1.1.1",
                    domains = listOf("googleads.g.doubleclick.net"),
                )
            )
        }

        val customDnsIpDomesticDns1 = "223.5.5.5"
        // This direct rule is inserted at index 0 after the others, so it is the first rule
        // checked.
        if ((DnsProbe.isIpv4(customDnsIpDomesticDns1) || DnsProbe.isIpv6(customDnsIpDomesticDns1)) && routingConfigCommercial != null) {
            (routingConfigCommercial.rules as MutableList<RoutingRule>).add(
                0,
                RoutingRule(
                    ip = listOf(customDnsIpDomesticDns1),
                    outboundTag = "direct"
                )
            )
        }

        val hostsMap = dnsConfigCommercial.hosts as MutableMap<String, Any?>
            if (AppContext.appName == AppName.VPT_PRO) {
                val adBlockUrls = listOf(
                    "geosite:category-ads-all",
                )

                if (adBlockUrls.isNotEmpty()) {
                    hostsMap.putAll(adBlockUrls.map { Pair(it, "127.0.0.1") })
                }
            }

        // The puts below overwrite any base hosts entries that use the same keys. The DNS service
        // hostnames are pinned to the values in DnsAddresses.
        hostsMap["domain:googleapis.cn"] = "googleapis.com"
        hostsMap["dns.alidns.com"] = DnsAddresses.alidns
        hostsMap["one.one.one.one"] = DnsAddresses.cloudflare
        hostsMap["dot.pub"] = DnsAddresses.dotPub
        hostsMap["dns.google"] = DnsAddresses.google
        hostsMap["dns.quad9.net"] = DnsAddresses.quad9
        hostsMap["common.dot.dns.yandex.net"] = DnsAddresses.yandex
        // The edited base object is what gets encoded, not the xrayConfig built earlier.
        val configFinal = json.encodeToString(xrayConfigCommercial)
        // Only the length of the config is logged, and only when the minimum severity is Debug or
        // lower.
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.debug { "Returning xray config (${configFinal.length} chars)" }
        }
        return configFinal
    }
}
