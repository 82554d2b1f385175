/*
 * Robolectric tests that start MyVpnService with intents, wait for VpnController's state to
 * change, then send a stop intent, for each tunnel type and for session, network and app-routing
 * cases. ShadowVpnBuilder records what the service configures and hands out a pipe; the tests
 * write into its other end as the device's traffic and read the counts from the Koin-registered
 * ConnectionSessionManager. The connection work finishes after onStartCommand returns, so waitFor
 * polls with the main looper idled. The tests share state through Koin singletons, so each one
 * starts from Disconnected and TestContainer.release runs after it.
 */
package com.vv.vpn

import app.di.TestContainer
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowAlarmManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.vpn.UserNotification
import app.vpn2.applyProxySettings
import android.os.ParcelFileDescriptor
import app.inject.ConnectionSessionManager
import org.koin.core.qualifier.named
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import java.io.File
import java.net.InetAddress
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.bootstrap.AppContext
import app.vpn.VpnController
import app.country.DeviceGuidRepository
import app.vpn.session.ConnectionSessionScheduler
import backend.BackendServer
import app.alerts.AlertPlayer
import app.vpn.TimeoutWatchdogCoroutine
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import app.country.AppItem
import app.country.InstalledAppsRepository
import app.data.DataHelpers
import app.datastore.PrefsCache
import ads.util.SettingsKeys
import kotlinx.coroutines.runBlocking
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import com.cytabex.vpntube.MainActivity
import com.vv.vpn.service.MyVpnService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import dicontext.AppKoinContext
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Both shadows apply to every test here. establish() therefore returns the read end of a pipe, and
 * the builder's address, route and app calls land in ShadowVpnBuilder's shared lists. Tests that
 * compare a whole list clear it first; the others only check membership.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class, ShadowTunDescriptor::class])
class VpnServiceTest {

    /** The app's modules keep their singletons for the whole run: each test starts disconnected, with the backend up. */
    @Before
    fun disconnected() {
        BackendServer.launch()
        // Without this reset, a Connected or Disconnected state left by an earlier test could
        // satisfy the first wait of the next test before the service has done anything.
        controller.setStatus(VPNStatus.Disconnected(VpnStopReason.USER_REQUEST))
    }

    @After
    fun releaseContainer() {
        TestContainer.release()
    }

    /**
     * A getter rather than a stored value, so each access asks the Koin context that is current at
     * that moment.
     */
    private val controller get() = GlobalContext.get().get<VpnController>()

    /**
     * Only the tunnel type, connect timeout, excluded apps, tags and config text vary between
     * tests; the other fields are fixed. The type is also what Connected reports, e.g.
     * profile("xray") leads to VPNStatus.Connected("xray").
     */
    private fun profile(type: String, connectTimeoutSeconds: Int = 30, excludedApps: String = "", tags: List<String> = emptyList(), config: String = "client") =
        VpnProfile(config, "us", "United States", "us-1", "udp", 1194, "", false, excludedApps, true,
        "127.0.0.1", null, MainActivity::class.java, 3600, connectTimeoutSeconds, tags, false, type, emptyList())

    /**
     * A null profile leaves the extra off, so the service receives a start that carries no
     * profile.
     */
    private fun startIntent(profile: VpnProfile?) = Intent(AppContext.app, MyVpnService::class.java)
        .setAction("com.vv.vpn.VPNManagement.Start").apply { if (profile != null) putExtra("VPN_PROFILE_EXTRA", profile) }

    /**
     * Checks the condition every 20 ms for up to 15 s. Before each sleep it idles the main looper,
     * so that posted main-thread work can move the state on. Once the deadline has passed, the
     * assert fails the test and names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun xrayProfileConnectsCountsTrafficAndStops() {
        // create() and startCommand(0, 1) run onCreate and onStartCommand with start id 1; the
        // later stop uses id 2.
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("xray"))).create().startCommand(0, 1).get()
        // The foreground notification is expected to be posted before the connection is up.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        waitFor("connected") { controller.state.value == VPNStatus.Connected("xray") }
        val core = service.xrayClient!!.xrayInstance
        assertTrue(core.isRunning)

        // The 300 zero bytes written into the pipe reach the service through the tun descriptor as
        // outgoing traffic. The session should then count exactly 300 bytes sent, and the
        // notification should show them as "↑ 300 B".
        ShadowVpnBuilder.tunWriter!!.let { ParcelFileDescriptor.AutoCloseOutputStream(it).write(ByteArray(300)) }
        val session = GlobalContext.get().get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER"))
        waitFor("traffic") { session.totalBytesSent == 300L }
        waitFor("the notification's traffic line") {
            shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT)?.contains("↑ 300 B") == true
        }

        val stop = Intent(AppContext.app, MyVpnService::class.java).setAction("com.vv.vpn.VPNManagement.Stop")
            .putExtra("com.vv.vpn.VPNManagement.StopReason", VpnStopReason.USER_REQUEST)
        // The stop is delivered straight to onStartCommand, the way the system would pass it to a
        // running service.
        service.onStartCommand(stop, 0, 2)
        waitFor("disconnected") { controller.state.value is VPNStatus.Disconnected }
        assertEquals(VpnStopReason.USER_REQUEST, (controller.state.value as VPNStatus.Disconnected).reason)
        waitFor("stopSelf") { shadowOf(service).isStoppedBySelf }
        // The core instance taken while connected must be stopped once the service has stopped
        // itself.
        assertTrue(!core.isRunning)
    }

    @Test
    fun vptTunProfileRunsTheGoTunnelCountsTrafficAndStops() {
        // No binary is installed in nativeLibraryDir before this start, unlike the packaged-binary
        // test that follows. The config text only names the server.
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("vpt_tun", config = "server: 127.0.1.3:443\n"))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("vpt_tun") }
        // This address is what the service passed to addAddress while building the tun.
        assertTrue(ShadowVpnBuilder.addresses.contains("10.9.0.2/24"))
        // The connected sound is checked through the shadow of AlertPlayer's shared SoundPool.
        waitFor("connected sound") { shadowOf(AlertPlayer.shared().soundPool).getResourcePlaybacks(R.raw.vpn_alert_connected).isNotEmpty() }

        ShadowVpnBuilder.tunWriter!!.let { ParcelFileDescriptor.AutoCloseOutputStream(it).write(ByteArray(200)) }
        val session = GlobalContext.get().get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER"))
        waitFor("traffic") { session.totalBytesSent == 200L }

        val stop = Intent(AppContext.app, MyVpnService::class.java).setAction("com.vv.vpn.VPNManagement.Stop")
            .putExtra("com.vv.vpn.VPNManagement.StopReason", VpnStopReason.USER_REQUEST)
        service.onStartCommand(stop, 0, 2)
        waitFor("disconnected") { controller.state.value is VPNStatus.Disconnected }
        waitFor("stopSelf") { shadowOf(service).isStoppedBySelf }
    }

    /** The device: a binary's stand-in where the app looks for the packaged binary. */
    private fun installBinary(standIn: String, name: String) {
        // Copies a file, found by a path relative to the working directory, into a lib directory
        // under cacheDir and points the app's nativeLibraryDir there. overwrite = true lets a
        // later test copy to the same name again, and setExecutable allows the file to be run.
        val nativeDir = File(AppContext.app.cacheDir, "lib").apply { mkdirs() }
        AppContext.app.applicationInfo.nativeLibraryDir = nativeDir.absolutePath
        File(standIn).copyTo(File(nativeDir, name), overwrite = true).setExecutable(true)
    }

    @Test
    fun vptTunProfileRunsThePackagedBinaryCountsTrafficAndStops() {
        installBinary("stubs/vpt_tun/vpt-tun", "libvpttun.so")
        // Besides the server, this config gives a unix socket path.
        val config = "server: 127.0.1.3:443\nunixSock: /tmp/vpt_management.sock\n"
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("vpt_tun", config = config))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("vpt_tun") }
        assertTrue(ShadowVpnBuilder.addresses.contains("10.9.0.2/24"))
        // nothing is written into the tun: the counts are the binary's
        val session = GlobalContext.get().get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER"))
        // No bytes are written into the pipe here, so the test only requires both counts to be
        // above zero rather than equal to a given number.
        waitFor("traffic") { session.totalBytesReceived > 0L && session.totalBytesSent > 0L }

        val stop = Intent(AppContext.app, MyVpnService::class.java).setAction("com.vv.vpn.VPNManagement.Stop")
            .putExtra("com.vv.vpn.VPNManagement.StopReason", VpnStopReason.USER_REQUEST)
        service.onStartCommand(stop, 0, 2)
        waitFor("disconnected") { controller.state.value is VPNStatus.Disconnected }
        waitFor("stopSelf") { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun ovpnProfileConnectsCountsTrafficAndStops() {
        installBinary("stubs/ovpn/openvpn", "libovpnexec.so")
        val config = "client\ndev tun\nproto tcp\nremote 127.0.2.1 443\nremote 127.0.2.2 443\nmanagement 127.0.0.1 0 unix\nmanagement-hold\n"
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("ovpn", config = config))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("ovpn") }
        assertTrue(ShadowVpnBuilder.addresses.contains("10.8.0.2/24"))
        val session = GlobalContext.get().get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER"))
        waitFor("traffic") { session.totalBytesReceived > 0L && session.totalBytesSent > 0L }

        val stop = Intent(AppContext.app, MyVpnService::class.java).setAction("com.vv.vpn.VPNManagement.Stop")
            .putExtra("com.vv.vpn.VPNManagement.StopReason", VpnStopReason.USER_REQUEST)
        service.onStartCommand(stop, 0, 2)
        waitFor("disconnected") { controller.state.value is VPNStatus.Disconnected }
        waitFor("stopSelf") { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun sessionWatchdogWarnsAtTheLastTicksAndStopsWithTimeExceededAtZero() {
        val receiver = AppAlarmReceiver()
        // A job that never completes by itself serves as the session job, so that its cancellation
        // by the watchdog can be checked.
        val session = AppContext.appScope.launch { awaitCancellation() }
        receiver.sessionJob = session
        val watchdog = TimeoutWatchdogCoroutine(receiver, true, controller, AppContext.app)
        // Ticks 5 down to 1 are expected to play the warning sound three times and to start no
        // service.
        runBlocking { for (tick in 5L downTo 1L) watchdog.run(tick) }
        val sounds = shadowOf(AlertPlayer.shared().soundPool)
        assertEquals(3, sounds.getResourcePlaybacks(R.raw.vpn_alert_warning).size)
        assertNull(shadowOf(AppContext.app).nextStartedService)

        // Tick 0 must send the stop intent with TIME_EXCEEDED, play the session-over sound once,
        // cancel the session job and clear receiver.sessionJob.
        runBlocking { watchdog.run(0L) }
        val stop = shadowOf(AppContext.app).nextStartedService
        assertEquals("com.vv.vpn.VPNManagement.Stop", stop.action)
        assertEquals(VpnStopReason.TIME_EXCEEDED, stop.getSerializableExtra("com.vv.vpn.VPNManagement.StopReason"))
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.vpn_alert_session_over).size)
        assertTrue(session.isCancelled)
        assertNull(receiver.sessionJob)
    }

    @Test
    fun sessionUploadReachesTheBackend() {
        val server = BackendServer.launch()
        try {
            val guid = runBlocking { GlobalContext.get().get<DeviceGuidRepository>().initDeviceGuid() }.guid!!
            // The server's record for this device starts with 3600 seconds and 1,000,000 bytes
            // left; uploads are checked by how far the byte count drops.
            val device = server.devices.getValue(guid).apply { sessionSecondsLeft = 3600; sessionBytesLeft = 1_000_000 }
            controller.setStatus(VPNStatus.Connected("ovpn"))
            val session = GlobalContext.get().get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER"))
            session.openSession("1")
            // The counts passed here are totals. 300 + 200 = 500 bytes, so the first upload should
            // leave 1,000,000 − 500 on the server.
            session.updateTraffic(300L, 200L)

            ConnectionSessionScheduler.scheduleUpdateConnectionSession(600)
            waitFor("upload") { device.sessionBytesLeft == 1_000_000L - 500L }
            // the next upload carries only what has passed since
            session.updateTraffic(400L, 200L)
            runBlocking { session.updateConnectionSession(false) }
            assertEquals(1_000_000L - 600L, device.sessionBytesLeft)
        } finally {
            // The finally block runs even if an assertion fails. It cancels the scheduled upload
            // work, stops this test's server and clears the vpt.api.url property, so nothing set
            // up here carries into later tests.
            ConnectionSessionScheduler.cancelUpdateConnectionSessionWork()
            server.stop()
            System.clearProperty("vpt.api.url")
        }
    }

    @Test
    fun theSessionTimeThatTheBackendAllowsEndsTheSessionAndIsRecorded() {
        val server = BackendServer.launch()
        try {
            val guid = runBlocking { GlobalContext.get().get<DeviceGuidRepository>().initDeviceGuid() }.guid!!
            // With only one second left, the session runs out while the test is still waiting on
            // it.
            val device = server.devices.getValue(guid).apply { sessionSecondsLeft = 1; sessionBytesLeft = 1_000_000 }
            // Exact alarms are allowed, so the service can schedule the alarm that is checked
            // below.
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("xray"))).create().startCommand(0, 1).get()
            waitFor("connected") { controller.state.value == VPNStatus.Connected("xray") }
            // the exact alarm 10 s before the end, and the connect in the history
            val alarms = shadowOf(AppContext.app.getSystemService(AlarmManager::class.java))
            waitFor("alarm") { alarms.peekNextScheduledAlarm() != null }
            // The alarm is set 10 s before the session's end. With the end about 1000 ms ahead,
            // that is about elapsedRealtime − 9000, which is already in the past.
            assertTrue(alarms.peekNextScheduledAlarm()!!.triggerAtMs <= SystemClock.elapsedRealtime() - 9000)
            // The server thread appends to history, so it is read under the same lock. Each
            // entry's action is a JSON value whose text keeps its quotes, hence the quoted
            // "CONNECT".
            waitFor("connect record") { synchronized(device.history) { device.history.any { it["action"].toString() == "\"CONNECT\"" } } }

            // the countdown runs out: the service is asked to stop with TIME_EXCEEDED
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            var stop: Intent? = null
            // The service is not restarted automatically here, so the test takes the intent the
            // app started and passes it to onStartCommand itself.
            waitFor("stop intent") { stop = shadowOf(AppContext.app).nextStartedService; stop?.action == "com.vv.vpn.VPNManagement.Stop" }
            assertEquals(VpnStopReason.TIME_EXCEEDED, stop!!.getSerializableExtra("com.vv.vpn.VPNManagement.StopReason"))
            service.onStartCommand(stop, 0, 2)
            waitFor("disconnect record") { synchronized(device.history) { device.history.any { it["action"].toString() == "\"DISCONNECT\"" } } }
            // The last history entry must be the disconnect, and its stopReason must carry
            // TIME_EXCEEDED.
            assertEquals("\"TIME_EXCEEDED\"", device.history.last()["stopReason"].toString())
        } finally {
            server.stop()
            System.clearProperty("vpt.api.url")
        }
    }

    @Test
    fun startWithoutProfileDoesNothing() {
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(null)).create().startCommand(0, 1).get()
        // A start without a profile must neither post a foreground notification nor change the
        // state from Disconnected.
        assertNull(shadowOf(service).lastForegroundNotification)
        assertTrue(controller.state.value is VPNStatus.Disconnected)
    }

    @Test
    fun sessionAlarmDisconnectsAnUnpaidSession() {
        controller.setStatus(VPNStatus.Connected("xray"))
        // The alarm action reaches the receiver directly. The stop it starts is expected to carry
        // USER_REQUEST, not TIME_EXCEEDED.
        AppAlarmReceiver().onReceive(AppContext.app, Intent("com.vv.vpn.AppAlarmReceiver.COMMAND_VPN_SESSION_TIME_EXHAUSTED"))
        var stop: Intent? = null
        waitFor("stop intent") { stop = shadowOf(AppContext.app).nextStartedService; stop != null }
        assertEquals("com.vv.vpn.VPNManagement.Stop", stop!!.action)
        assertEquals(VpnStopReason.USER_REQUEST, stop!!.getSerializableExtra("com.vv.vpn.VPNManagement.StopReason"))
    }

    /** A network with internet (Wi-Fi unless told), and how it comes up. */
    private fun network(
        transport: Int = NetworkCapabilities.TRANSPORT_WIFI, id: Int = 100, address: String = "192.168.1.5", prefixLength: Int = 24
    ): Pair<android.net.Network, () -> Unit> {
        // Builds a network with the given transport plus the internet, not-restricted, not-VPN and
        // validated capabilities. It returns the network together with a function that brings it
        // up. That function calls onAvailable, onCapabilitiesChanged and onLinkPropertiesChanged
        // in that order, and can be called again after onLost to bring the network back.
        val monitor = AppContext.networkStateMonitor
        val network = ShadowNetwork.newInstance(id)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(transport)
            for (capability in intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                shadowOf(caps).addCapability(capability)
            }
        }
        val networkUp = {
            monitor.onAvailable(network)
            monitor.onCapabilitiesChanged(network, capabilities)
            monitor.onLinkPropertiesChanged(network, LinkProperties().apply { addLinkAddress(LinkAddress(InetAddress.getByName(address), prefixLength)) })
            // published, as on a device before the network can be lost (a loss before that is dropped)
            waitFor("network up") { monitor.netStateFlow.replayCache.last().hasInternet }
        }
        return network to networkUp
    }

    @Test
    fun networkLossPausesAndReturnResumes() {
        // A vpt profile stays at Connecting until the monitor reports a network.
        Robolectric.buildService(MyVpnService::class.java, startIntent(profile("vpt"))).create().startCommand(0, 1).get()
        waitFor("connecting") { controller.state.value == VPNStatus.Connecting }
        val monitor = AppContext.networkStateMonitor
        val (network, networkUp) = network()
        // Once the network is up, the tunnel is expected to move to Reconnecting.
        networkUp()
        waitFor("reconnecting") { controller.state.value == VPNStatus.Reconnecting }
        monitor.onLost(network)
        // Losing the only network pauses the tunnel as NetworkIsUnreachable; bringing it back
        // returns the state to Reconnecting.
        waitFor("paused") { controller.state.value == VPNStatus.NetworkIsUnreachable }
        networkUp()
        waitFor("resumed") { controller.state.value == VPNStatus.Reconnecting }
    }

    @Test
    fun theGoTunnelIsHeldOnANetworkLossAndReportsReadyOnItsReturn() {
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("vpt_tun", config = "server: 127.0.1.3:443\n"))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("vpt_tun") }
        val (network, networkUp) = network()
        networkUp()
        AppContext.networkStateMonitor.onLost(network)
        waitFor("paused") { controller.state.value == VPNStatus.NetworkIsUnreachable }
        networkUp()
        // For vpt_tun, the return of the network must lead back to Connected, not only to
        // Reconnecting.
        waitFor("connected again") { controller.state.value == VPNStatus.Connected("vpt_tun") }

        service.onStartCommand(Intent(AppContext.app, MyVpnService::class.java).setAction("com.vv.vpn.VPNManagement.Stop")
            .putExtra("com.vv.vpn.VPNManagement.StopReason", VpnStopReason.USER_REQUEST), 0, 2)
        waitFor("disconnected") { controller.state.value is VPNStatus.Disconnected }
    }

    @Test
    fun aSwitchFromWifiToCellularPausesTheTunnelAndResumesItOverCellular() {
        Robolectric.buildService(MyVpnService::class.java, startIntent(profile("vpt_tun", config = "server: 127.0.1.3:443\n"))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("vpt_tun") }
        val monitor = AppContext.networkStateMonitor
        val (wifiNetwork, wifiUp) = network()
        wifiUp()
        network(NetworkCapabilities.TRANSPORT_CELLULAR, 101, "10.0.0.5", 8).second()
        val states = java.util.Collections.synchronizedList(mutableListOf<VPNStatus>())
        // A StateFlow may skip intermediate values for a slow collector. Collecting on
        // Dispatchers.Unconfined records each state as it is set, so a short NetworkIsUnreachable
        // is not missed.
        val recorder = AppContext.appScope.launch(Dispatchers.Unconfined) { controller.state.collect { states += it } }
        try {
            // Wi-Fi goes; cellular has internet: the tunnel is paused and resumed over it.
            monitor.onLost(wifiNetwork)
            waitFor("paused and connected again") {
                // Passes only when NetworkIsUnreachable was recorded and Connected("vpt_tun")
                // appears after it.
                synchronized(states) { states.indexOf(VPNStatus.NetworkIsUnreachable).let { it >= 0 && VPNStatus.Connected("vpt_tun") in states.drop(it) } }
            }
        } finally {
            // The collector never finishes on its own, so it is cancelled even if the wait fails.
            recorder.cancel()
        }
    }

    @Test
    fun udpTunnelNotUpByHalfTheConnectTimeoutStartsAgainOverTcpAndIsStoppedAtTheTimeout() {
        // With a 2 s connect timeout, the UDP start is expected to give way to TCP after about 1
        // s.
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("vpt", connectTimeoutSeconds = 2))).create().startCommand(0, 1).get()
        waitFor("tcp") { (service.profile as VpnProfile).transportProto == "tcp" }
        waitFor("connecting again") { controller.state.value == VPNStatus.Connecting }
        // The switch to TCP restarts the connection without stopping the service.
        assertTrue(!shadowOf(service).isStoppedBySelf)
        // the tcp start's own connect timeout passes too: the watchdog's stop
        waitFor("the watchdog stop") { (controller.state.value as? VPNStatus.Disconnected)?.reason == VpnStopReason.WATCH_DOG }
        waitFor("stopSelf") { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun afterARevokeAStartInCustomModeRoutesOnlyThePickedApps() {
        // The three packages are installed so that routing can be limited to the picked ones.
        val picks = listOf("org.example.one", "org.example.two", "org.example.three")
        picks.forEach { name -> shadowOf(AppContext.app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name }
        }) }
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("xray"))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("xray") }
        // The revoke ends the running connection before the routing settings change.
        service.onRevoke()
        waitFor("disconnected") { controller.state.value is VPNStatus.Disconnected }
        try {
            runBlocking {
                // Only the first two apps are marked as proxied.
                InstalledAppsRepository().emitApps(picks.map { AppItem(appLabel = "", packageName = it, flags = 0, proxied = it != picks[2]) })
                // proxyMode is set to Custom for the next start, in which only the apps marked as
                // proxied are to be routed.
                DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, "Custom")
            }
            // These lists still hold calls from the first start, so they are emptied before the
            // next one.
            ShadowVpnBuilder.allowed.clear()
            ShadowVpnBuilder.disallowed.clear()
            service.onStartCommand(startIntent(profile("xray")), 0, 2)
            waitFor("connected again") { controller.state.value == VPNStatus.Connected("xray") }
            // The picks are already in sorted order, so the first two equal the sorted allowed
            // list. Disallowed must stay empty, since the platform builder does not accept both
            // kinds of app rule.
            assertEquals(picks.take(2), ShadowVpnBuilder.allowed.sorted())
            assertTrue(ShadowVpnBuilder.disallowed.isEmpty())
        } finally {
            // back to the start-up default: the store outlives the test
            runBlocking {
                DataHelpers.writeValue(PrefsCache.dataStore, SettingsKeys.proxyMode, "Global")
                PrefsCache.saveListUnexpiring(null)
            }
        }
    }

    @Test
    fun aStartThatComesAsTheStopShowsDisconnectedKeepsItsProfileAndConnects() {
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("xray"))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("xray") }
        // as the home's stop-then-connect: the start comes the moment Disconnected shows
        val restart = AppContext.appScope.launch(Dispatchers.Unconfined) {
            controller.state.first { it is VPNStatus.Disconnected }
            service.onStartCommand(startIntent(profile("xray")), 0, 3)
        }
        service.onStartCommand(Intent(AppContext.app, MyVpnService::class.java).setAction("com.vv.vpn.VPNManagement.Stop")
            .putExtra("com.vv.vpn.VPNManagement.StopReason", VpnStopReason.USER_REQUEST), 0, 2)
        waitFor("connected again") { restart.isCompleted && controller.state.value == VPNStatus.Connected("xray") }
        // the reset stops the service only for its own start
        waitFor("the reset's stop") { shadowOf(service).isStoppedBySelf }
        // The stop was delivered with start id 2. stopSelf with that id leaves the newer start 3
        // running, so the service connects again and keeps its profile.
        assertEquals(2, shadowOf(service).stopSelfId)
        assertNotNull(service.profile)
    }

    @Test
    fun globalModeExcludesTheListedAppsAndTheAppItselfUnlessTaggedTorrents() {
        val packageManager = shadowOf(AppContext.app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = "com.android.chrome"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.chrome" }
        })
        // The service is created without a start; the test calls applyProxySettings directly with
        // each profile.
        val service = Robolectric.buildService(MyVpnService::class.java).create().get()
        fun disallowedFor(profile: VpnProfile): List<String> {
            ShadowVpnBuilder.disallowed.clear()
            // The profile is set on the service first, then passed to applyProxySettings as well.
            service.profile = profile
            applyProxySettings(service.Builder(), profile, service.packageName, service.logger)
            return ShadowVpnBuilder.disallowed.toList()
        }
        // In global mode, excludedApps "chrome" is expected to disallow com.android.chrome, and
        // the app's own package is disallowed as well.
        assertEquals(setOf("com.android.chrome", service.packageName), disallowedFor(profile("xray", excludedApps = "chrome")).toSet())
        // With the tag " torrents", written with a leading space, only the app's own package is
        // disallowed.
        assertEquals(listOf(service.packageName), disallowedFor(profile("xray", excludedApps = "chrome", tags = listOf(" torrents"))))
    }

    @Test
    fun timeExceededStopShowsTheSessionOverNotification() {
        val service = Robolectric.buildService(MyVpnService::class.java, startIntent(profile("xray"))).create().startCommand(0, 1).get()
        waitFor("connected") { controller.state.value == VPNStatus.Connected("xray") }
        // sendStopIntent starts the service with a stop intent. The test takes that intent from
        // the shadow app and passes it to onStartCommand.
        VpnController.sendStopIntent(service, VpnStopReason.TIME_EXCEEDED)
        service.onStartCommand(shadowOf(AppContext.app).nextStartedService, 0, 2)
        waitFor("disconnected") { controller.state.value is VPNStatus.Disconnected }
        val notifications = shadowOf(AppContext.app.getSystemService(NotificationManager::class.java))
        // The time-is-over notification is posted once the stop has been handled, so the test
        // waits for it after Disconnected.
        waitFor("notification") { notifications.getNotification(UserNotification.TIME_IS_OVER.id()) != null }
        assertEquals(AppContext.app.getString(2131952217), shadowOf(notifications.getNotification(UserNotification.TIME_IS_OVER.id())).contentTitle)
    }
}
