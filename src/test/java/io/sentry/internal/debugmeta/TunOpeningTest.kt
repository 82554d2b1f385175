/*
 * Robolectric tests for the tun interface that c_2 opens over a created MyVpnService.
 * ShadowVpnBuilder records the routes and addresses that reach the VPN builder. The first test
 * gives the service a profile with excluded IPs and sets the API URL property. It then checks that
 * no recorded route covers those hosts or loopback while a public host stays routed. The second
 * test leaves the profile unset and expects null and a FATAL stop request.
 */
package io.sentry.internal.debugmeta

import com.cytabex.vpntube.MainActivity
import app.di.TestContainer
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import com.vv.vpn.ShadowTunDescriptor
import com.vv.vpn.ShadowVpnBuilder
import com.vv.vpn.service.MyVpnService
import java.math.BigInteger
import java.net.InetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tunnel.TunnelConfig

/** The tun interface that the tunnel events (c_2 tag 28) open for a back end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class TunOpeningTest {

    @After
    fun release() {
        // System properties are JVM-wide, so a value left here would leak into later tests.
        System.clearProperty("vpt.api.url")
        TestContainer.release()
    }

    /**
     * Only the excluded-IP list varies between calls; every other argument is fixed.
     */
    private fun profile(excludedIps: String) = VpnProfile("client", "us", "United States", "us-1", "udp", 1194, excludedIps, false, "", true,
        "127.0.0.1", null, MainActivity::class.java, 3600, 30, emptyList(), false, "ovpn", emptyList())

    private fun covers(route: String, host: String): Boolean {
        val (address, prefix) = route.split("/")
        val shift = 32 - prefix.toInt()
        fun bits(ip: String) = BigInteger(1, InetAddress.getByName(ip).address).shiftRight(shift)
        return address.contains('.') && bits(address) == bits(host)
    }

    @Test
    fun theProfilesExcludedIpsTheApiHostAndLoopbackStayOutOfTheTunnel() {
        System.setProperty("vpt.api.url", "http://127.0.0.5:8080/")
        val service = Robolectric.buildService(MyVpnService::class.java).create().get()
        // The leading space and the malformed middle entry must not stop the two real entries from
        // being excluded.
        service.profile = profile(" 10.0.0.0/8, not an ip/x, 93.184.216.34")
        // The shadow's route list is static, so routes from earlier runs are dropped first.
        ShadowVpnBuilder.routes.clear()

        val tunnel = TunnelConfig("10.8.0.2" to 24, mtu = 1400).also { it.addRoute("0.0.0.0", true, 0) }
        assertNotNull(c_2(service).openTun(tunnel))

        val routes = ShadowVpnBuilder.routes
        for (host in listOf("10.1.2.3", "93.184.216.34", "127.0.0.5", "127.0.0.9")) {
            assertTrue("$host is routed: $routes", routes.none { covers(it, host) })
        }
        // This proves the excluded ranges were carved out rather than the whole default route
        // being dropped.
        assertTrue(routes.any { covers(it, "8.8.4.4") })
        assertTrue(ShadowVpnBuilder.addresses.contains("10.8.0.2/24"))
    }

    @Test
    fun withoutAProfileNoTunOpensAndTheServiceStopsAsFatal() {
        val service = Robolectric.buildService(MyVpnService::class.java).create().get()

        assertNull(c_2(service).openTun(TunnelConfig("10.8.0.2" to 24)))
        assertEquals(VpnStopReason.FATAL, service.requestStatus.value)
    }
}
