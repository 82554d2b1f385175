/*
 * Turns a VLESS link with reality security into an Xray JSON config through
 * XRayConfigUtil.vlessToXrayConfig and checks its outbounds, inbounds, routing rules and DNS hosts
 * field by field. One test then starts MyVpnService with a profile holding the same link, polls
 * VpnController until it reports Connected("xray") and compares the core's config with a fresh
 * conversion. The other tests cover query parsing, the DNS server list serializer, the VPT_PRO app
 * name and the links that are refused.
 */
package app.xray

import android.content.Intent
import app.bootstrap.AppContext
import app.di.TestContainer
import app.vpn.VpnController
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import app.xray.config.ServerListSerializer
import app.xray.error.VlessConfigException
import appcore.AppName
import com.cytabex.vpntube.MainActivity
import com.vv.vpn.ShadowVpnBuilder
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class XRayConfigUtilTest {

    /**
     * Every test converts this link, and the tests that vary it do so by string replacement, so
     * the substrings pbk=PUBKEY and security=reality must stay as written.
     */
    private val link = "vless://0b6c7f3e-1111-4222-8333-944455556666@vpn.example.org:8443?encryption=none" +
        "&flow=xtls-rprx-vision&type=tcp&security=reality&sni=www.example.com&fp=chrome&pbk=PUBKEY&sid=ab12&spx=%2F#node"

    /**
     * Set only by the service test, so teardown can stop that service's tunnel; it stays null in
     * the other tests.
     */
    private var service: MyVpnService? = null

    @After
    fun releaseContainer() {
        service?.let { it.xrayClient?.stopTunnel(it.scope) }
        TestContainer.release()
    }

    /**
     * getValue throws for a missing key, so an absent field fails the test instead of yielding
     * null.
     */
    private fun JsonObject.obj(key: String) = getValue(key).jsonObject
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    @Test
    fun vlessLinkBecomesTheXrayConfigThatTheServiceStartsTheCoreWith() {
        val config = Json.parseToJsonElement(XRayConfigUtil.vlessToXrayConfig(link)).jsonObject
        val outbounds = config.getValue("outbounds").jsonArray.map { it.jsonObject }
        val proxy = outbounds[0]
        assertEquals("vless", proxy.text("protocol"))
        val server = proxy.obj("settings").getValue("vnext").jsonArray.single().jsonObject
        assertEquals("vpn.example.org", server.text("address"))
        assertEquals(8443, server.getValue("port").jsonPrimitive.int)
        val user = server.getValue("users").jsonArray.single().jsonObject
        assertEquals("0b6c7f3e-1111-4222-8333-944455556666", user.text("id"))
        assertEquals("xtls-rprx-vision", user.text("flow"))
        val stream = proxy.obj("streamSettings")
        assertEquals("tcp", stream.text("network"))
        assertEquals("reality", stream.text("security"))
        val reality = stream.obj("realitySettings")
        // spx=%2F in the link arrives as /, so query values are percent-decoded.
        assertEquals(listOf("www.example.com", "chrome", "PUBKEY", "ab12", "/"),
            listOf("serverName", "fingerprint", "publicKey", "shortId", "spiderX").map { reality.text(it) })
        // the template's direct and blocking outbounds stay behind the proxy, without mux
        assertEquals(listOf("freedom", "blackhole"), outbounds.drop(1).map { it.text("protocol") })
        assertTrue(outbounds.drop(1).none { "mux" in it })
        // the local SOCKS and HTTP ports listen on loopback only
        val inbounds = config.getValue("inbounds").jsonArray.map { it.jsonObject }
        assertEquals(listOf("127.0.0.1:10808", "127.0.0.1:10809"), inbounds.map { it.text("listen") + ":" + it.text("port") })
        // domestic DNS goes direct first; the custom DNS rule comes before the template's and the file's rules
        val rules = config.obj("routing").getValue("rules").jsonArray.map { it.jsonObject }
        // rules[0] must be the direct DNS rule: its ip list holds exactly one address, and
        // single() fails otherwise.
        assertEquals("223.5.5.5", rules[0].getValue("ip").jsonArray.single().jsonPrimitive.content)
        assertTrue(rules.any { it.text("outboundTag") == "proxy" && it["ip"]?.jsonArray?.single()?.jsonPrimitive?.content == "1.1.1.1" })

        val profile = VpnProfile(link, "us", "United States", "us-1", "udp", 1194, "", false, "", true,
            "127.0.0.1", null, MainActivity::class.java, 3600, 30, emptyList(), false, "xray", emptyList())
        val start = Intent(AppContext.app, MyVpnService::class.java).setAction("com.vv.vpn.VPNManagement.Start").putExtra("VPN_PROFILE_EXTRA", profile)
        // The start asks the backend (the replacement) for the host that the tunnel excludes.
        backend.BackendServer.launch()
        val controller = GlobalContext.get().get<VpnController>()
        // Set to Disconnected first, so the loop below cannot pass on a Connected state left from
        // earlier.
        controller.setStatus(VPNStatus.Disconnected(VpnStopReason.USER_REQUEST))
        // startCommand with start id 1 delivers the Start intent; the service is also kept in the
        // field for teardown.
        val service = Robolectric.buildService(MyVpnService::class.java, start).create().startCommand(0, 1).get().also { service = it }
        // Polls for up to 15 seconds, idling the main looper so work posted to it runs, with 20 ms
        // sleeps between checks.
        val end = System.currentTimeMillis() + 15000
        while (controller.state.value != VPNStatus.Connected("xray")) {
            assertTrue("timed out waiting for connected", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The running core holds exactly the text a fresh conversion produces, so converting the
        // same link must give the same string each time.
        assertEquals(XRayConfigUtil.vlessToXrayConfig(link), service.xrayClient!!.xrayInstance.config)
    }

    @Test
    fun aValueWithEqualsSignsIsKeptWholeAndAParameterWithoutValueIsSkipped() {
        // The link now carries pbk=PUBKEY==&headerType: a value is split at its first equals sign
        // only, and headerType, having no equals sign, adds nothing and raises nothing.
        val config = Json.parseToJsonElement(XRayConfigUtil.vlessToXrayConfig(link.replace("pbk=PUBKEY", "pbk=PUBKEY==&headerType"))).jsonObject
        val reality = config.getValue("outbounds").jsonArray[0].jsonObject.obj("streamSettings").obj("realitySettings")
        assertEquals("PUBKEY==", reality.text("publicKey"))
    }

    @Test
    fun aDnsServerWithoutPortOrClientIpIsReadAndWrittenWithoutThem() {
        val servers = """["localhost",{"address":"1.1.1.1","domains":["geosite:google"]}]"""
        // Decoding and re-encoding must give back the same text: the bare string entry stays a
        // string, and the object without port or client IP gains no such fields.
        assertEquals(servers, Json.encodeToString(ServerListSerializer, Json.decodeFromString(ServerListSerializer, servers)))
    }

    @Test
    fun theProAppBlocksAdsThroughTheHostsInsteadOfARoutingRule() {
        AppContext.appName = AppName.VPT_PRO
        val config = Json.parseToJsonElement(XRayConfigUtil.vlessToXrayConfig(link)).jsonObject
        assertEquals("127.0.0.1", config.obj("dns").obj("hosts").text("geosite:category-ads-all"))
        // Collects the domain entries of every routing rule in order; rules without a domain list
        // add nothing.
        val domains = config.obj("routing").getValue("rules").jsonArray.flatMap { rule -> rule.jsonObject["domain"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content } }
        // the file's ads rule stays and no ads rule is added
        assertEquals(listOf("geosite:category-ads-all", "geosite:cn"), domains)
    }

    @Test
    fun onlyVlessLinksWithRealitySecurityAreTurnedIntoAConfig() {
        // A string that is not a vless link throws VlessConfigException; a vless link with tls
        // security, or with no query parameters at all, throws IllegalArgumentException.
        assertThrows(VlessConfigException::class.java) { XRayConfigUtil.vlessToXrayConfig("client") }
        assertThrows(IllegalArgumentException::class.java) { XRayConfigUtil.vlessToXrayConfig(link.replace("security=reality", "security=tls")) }
        assertThrows(IllegalArgumentException::class.java) { XRayConfigUtil.vlessToXrayConfig("vless://id@vpn.example.org:443") }
    }
}
