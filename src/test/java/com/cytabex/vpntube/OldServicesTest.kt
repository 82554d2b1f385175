package com.cytabex.vpntube

import app.di.TestContainer
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.os.Looper
import com.cytabex.vpntube.account.TrafficQuota
import com.cytabex.vpntube.core.VPNService
import com.cytabex.vpntube.core.VpnStateManager
import com.cytabex.vpntube.core.VpnStateManager.VpnState
import com.cytabex.vpntube.db.config.ConfigDao
import com.cytabex.vpntube.db.config.IpFamily
import com.cytabex.vpntube.db.config.VpnConfig
import dicontext.AppKoinContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/** The older version's push message service and VPN service, started from their intents. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OldServicesTest.TunBuilder::class])
class OldServicesTest {

    /** This machine opens no tun interface: the builder hands out a file in its place. */
    @Implements(VpnService.Builder::class)
    class TunBuilder {
        @Implementation
        fun establish(): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun confMessageUpdatesTheStoredConfigs() {
        val dao = ConfigDao()
        dao.saveAll(listOf(VpnConfig().apply { url = "https://configs/old.ovpn"; ip = "10.0.0.1"; countryCode = "us" }))

        deliver("other" to "value")
        assertEquals(1, dao.all.size)

        deliver(
            "CONF" to "[{\"url\":\"https://configs/de.ovpn\",\"ip\":\"10.0.0.2\",\"countryCode\":\"de\"}]",
            "CONF-1" to "[{\"url\":\"https://configs/v6.ovpn\",\"ip\":\"fd00::2\",\"countryCode\":\"us\"}]",
        )
        waitFor { dao.all.size == 3 }
        val configs = dao.all.associateBy { it.ip }
        assertTrue(configs.getValue("10.0.0.1").toRemove)
        assertEquals(IpFamily.V4, configs.getValue("10.0.0.2").ipFamily)
        assertEquals(IpFamily.V6, configs.getValue("fd00::2").ipFamily)
    }

    @Test
    fun vpnServiceStartsAndStopsFromItsIntents() {
        ConfigDao().saveAll(listOf(VpnConfig().apply { url = "https://configs/us.ovpn"; ip = "127.0.0.1"; countryCode = "us" }))
        val start = Intent().setAction("com.cytabex.vpntube.core.VpnService.START")
        val controller = Robolectric.buildService(VPNService::class.java, start).create().startCommand(0, 1)
        assertTrue(VpnStateManager.getInstance().getState() != VpnState.DISCONNECTED)
        waitFor { VpnStateManager.getInstance().isConnected() }
        assertEquals("127.0.0.1", VPNService.serverIp)

        controller.withIntent(VPNService.createStopIntent(VPNService.StopReason.USER_REQUEST)).startCommand(0, 2)
        waitFor { VpnStateManager.getInstance().isDisconnected() && VPNService.serverIp == "" }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun usingUpTheFreeTrafficStopsTheVpn() {
        val quota = TrafficQuota.getInstance()
        quota.reset()
        quota.sync(true).blockingAwait()
        quota.addUsedBytes(quota.totalBytes - quota.usedBytes - 1)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
        quota.addUsedBytes(1)
        val stop = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(VPNService.StopReason.FREE_TRAFFIC_EXCEEDED, VPNService.getStopReason(stop))
    }
}
