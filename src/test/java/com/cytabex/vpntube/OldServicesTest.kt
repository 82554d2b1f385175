/*
 * Runs the older VPN service and push message service under Robolectric from the intents they
 * would receive. A shadow VpnService.Builder hands out a temporary file instead of a tun device.
 * connect installs a stub OpenVPN binary in the app's native library directory, stores one server
 * config and starts VPNService, then waits for VpnStateManager to report connected. The tests
 * cover config updates from push data, the connect and stop cycle, the session time limit and the
 * free traffic quota.
 */
package com.cytabex.vpntube

import app.di.TestContainer
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.os.Looper
import com.cytabex.vpntube.account.AccountManager
import com.cytabex.vpntube.account.TrafficQuota
import com.cytabex.vpntube.core.TrafficMonitor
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The older version's push message service and VPN service, started from their intents. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OldServicesTest.TunBuilder::class])
class OldServicesTest {

    /** This machine opens no tun interface: the builder hands out a file in its place. */
    @Implements(VpnService.Builder::class)
    class TunBuilder {
        /**
         * Each call creates a new temporary file and opens it read-only.
         */
        @Implementation
        fun establish(): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    /**
     * Checks the condition, idling the main looper and sleeping 10 ms, until it holds or the time
     * runs out; the final assertion checks it once more, so a timeout fails the test.
     */
    private fun waitFor(millis: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Looks for a direct child process of this JVM whose command line contains the binary's
     * installed name; a process whose command line is unavailable counts as empty.
     */
    private fun openVpnRunning() =
        ProcessHandle.current().children().anyMatch { it.info().commandLine().orElse("").contains("libovpnexec.so") }

    /** Connects the VPN service through the OpenVPN stand-in, installed where the app looks for the binary. */
    private fun connect(): ServiceController<VPNService> {
        val app = RuntimeEnvironment.getApplication()
        val nativeDir = File(app.cacheDir, "lib").apply { mkdirs() }
        // Points the app's native library directory at the cache folder, so the service finds the
        // stub copied there.
        app.applicationInfo.nativeLibraryDir = nativeDir.absolutePath
        File("stubs/ovpn/openvpn").copyTo(File(nativeDir, "libovpnexec.so"), overwrite = true).setExecutable(true)
        ConfigDao().saveAll(listOf(VpnConfig().apply { url = "https://configs/us.ovpn"; ip = "127.0.0.1"; countryCode = "us" }))
        val start = Intent().setAction("com.cytabex.vpntube.core.VpnService.START")
        val controller = Robolectric.buildService(VPNService::class.java, start).create().startCommand(0, 1)
        // startCommand runs synchronously, so the state has already left DISCONNECTED when it
        // returns.
        assertTrue(VpnStateManager.getInstance().getState() != VpnState.DISCONNECTED)
        waitFor { VpnStateManager.getInstance().isConnected() }
        return controller
    }

    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        // Each pair becomes a string extra, as the data fields of a push message; every call
        // builds and starts a new service.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun confMessageUpdatesTheStoredConfigs() {
        val dao = ConfigDao()
        dao.saveAll(listOf(VpnConfig().apply { url = "https://configs/old.ovpn"; ip = "10.0.0.1"; countryCode = "us" }))

        // A message without CONF keys leaves the single stored config alone.
        deliver("other" to "value")
        assertEquals(1, dao.all.size)

        deliver(
            "CONF" to "[{\"url\":\"https://configs/de.ovpn\",\"ip\":\"10.0.0.2\",\"countryCode\":\"de\"}]",
            "CONF-1" to "[{\"url\":\"https://configs/v6.ovpn\",\"ip\":\"fd00::2\",\"countryCode\":\"us\"}]",
        )
        waitFor { dao.all.size == 3 }
        val configs = dao.all.associateBy { it.ip }
        // The two CONF lists add two configs and keep the old one, marked toRemove, for three in
        // all; each new config's IP family follows its address.
        assertTrue(configs.getValue("10.0.0.1").toRemove)
        assertEquals(IpFamily.V4, configs.getValue("10.0.0.2").ipFamily)
        assertEquals(IpFamily.V6, configs.getValue("fd00::2").ipFamily)
    }

    @Test
    fun vpnServiceRunsOpenVpnCountsTheSessionAndStopsFromItsIntents() {
        val controller = connect()
        assertTrue(openVpnRunning())
        assertEquals("127.0.0.1", VPNService.serverIp)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connected to United States"))
        waitFor { TrafficMonitor.getInstance().observeStats().blockingFirst().downloadTotal > 0 }
        waitFor { AccountManager.getInstance().remainingTime.elapsedSeconds >= 1 }

        // The stop intent goes to the same service instance as start id 2.
        controller.withIntent(VPNService.createStopIntent(VPNService.StopReason.USER_REQUEST)).startCommand(0, 2)
        waitFor { VpnStateManager.getInstance().isDisconnected() && VPNService.serverIp == "" && !openVpnRunning() }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun theSessionTimeLimitEndsTheSessionWithItsNotice() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putInt("time_limit_minutes", 0).putLong("added_time_seconds", 2).commit()
        val controller = connect()
        // With a limit of 0 minutes and 2 added seconds stored, the service is expected to start a
        // stop intent on its own within 10 seconds.
        waitFor(10_000) { shadowOf(app).peekNextStartedService() != null }
        val stop = shadowOf(app).nextStartedService
        assertEquals(VPNService.StopReason.TIME_EXCEEDED, VPNService.getStopReason(stop))

        // The stop is then delivered to the service by hand, as the system would.
        controller.withIntent(stop).startCommand(0, 2)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { VpnStateManager.getInstance().isDisconnected() && !openVpnRunning() && notices.allNotifications.isNotEmpty() }
        assertEquals(app.getString(R.string.premium_snackbar_remaining_time_title),
            notices.allNotifications.last().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun usingUpTheFreeTrafficStopsTheVpn() {
        val quota = TrafficQuota.getInstance()
        quota.reset()
        quota.sync(true).blockingAwait()
        // Leaves exactly one byte: with a total of 1000 and 200 used, 799 are added and 999 are
        // then used.
        quota.addUsedBytes(quota.totalBytes - quota.usedBytes - 1)
        // nextStartedService also removes the intent it returns, so null means that no service has
        // been started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
        // The last byte reaches the total, and the quota starts the stop intent.
        quota.addUsedBytes(1)
        val stop = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(VPNService.StopReason.FREE_TRAFFIC_EXCEEDED, VPNService.getStopReason(stop))
    }
}
