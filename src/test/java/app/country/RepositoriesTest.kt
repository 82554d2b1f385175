/*
 * Robolectric tests of the repositories against a local backend, with each repository taken from
 * the Koin root scope. They cover creating and reusing the device guid, the country list and
 * selection, and VPN config requests that rotate servers. They also cover falling back to a
 * locally stored config, deleting stale configs, device info and status reports, and the proxied
 * mark on installed apps. @Before starts a new server for each test, and @After releases the
 * container so each test resolves new instances.
 */
package app.country

import ads.util.ApiErrorCode
import ads.util.DeviceManager
import app.bootstrap.AppContext
import app.ads.coroutines.DispatchLambda
import app.db.entity.LocalVpnConfig
import app.db.entity.VpnConfig
import app.host.VocabExpiredQuery
import backend.BackendServer
import database.DbExecutor
import encrypted.EncryptedString
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.jsonPrimitive
import app.di.TestContainer
import dilookup.KoinLookup
import exceptions.ApiException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.launch()
    }

    @After
    fun stop() {
        TestContainer.release()
    }

    /**
     * Resolves T from the root scope with no qualifier.
     */
    private inline fun <reified T : Any> get(): T = KoinLookup.koin().scopeRegistry.rootScope.get(T::class, null)

    @Test
    fun aNewDeviceGetsAnIdAndTheCountryList() = runBlocking {
        val guid = get<DeviceGuidRepository>().initDeviceGuid().guid
        assertNotNull(guid)
        assertTrue(server.devices.containsKey(guid))

        val countries = get<CountryRepository>()
        countries.loadCountries()
        // The tagged entry comes first, then the plain countries; the dev-only one is left out.
        assertEquals(listOf("de_streaming", "us", "de", "nl", "jp"), countries.countriesFlow.value.map { it.countryCode })
        assertEquals("us", countries.getSelectedCountry().countryCode)
        // The selection survives a reload: after loadCountries runs again, nl stays selected
        // instead of the default us.
        countries.selectCountry("nl")
        countries.loadCountries()
        assertEquals("nl", countries.getSelectedCountry().countryCode)
    }

    @Test
    fun aSecondStartReusesTheStoredId() = runBlocking {
        val first = get<DeviceGuidRepository>().initDeviceGuid().guid
        // A new repository, as after a restart, reads the stored row and asks the backend nothing.
        val devices = server.devices.size
        // get() here returns the constructor's parameter type from the container, so only the
        // repository itself is new.
        val second = DeviceGuidRepository(get()).initDeviceGuid().guid
        assertEquals(first, second)
        assertEquals(devices, server.devices.size)
    }

    @Test
    fun configRequestsSkipRecentServersAndAnUnknownCountryGetsTheServersError() = runBlocking {
        val guid = get<DeviceGuidRepository>().initDeviceGuid().guid!!
        val cleaner = get<VpnConfigCleaner>()
        val first = cleaner.applyVpnConfig(guid, "us", "", false)
        // The server used a moment ago is excluded, so the next request gets the other one.
        val second = cleaner.applyVpnConfig(guid, "us", "", false)
        assertEquals("us", second.code)
        // Only the addresses are compared. This shows the rotation without fixing which server
        // comes first.
        assertTrue(first.ipv4 != second.ipv4)
        val error = assertThrows(ApiException::class.java) {
            runBlocking { cleaner.applyVpnConfig(guid, "xx", "", false) }
        }
        // The backend has no servers for "xx", so it answers with the servers-not-found error.
        assertTrue(ApiErrorCode.VPN_SERVER_WAS_NOT_FOUND.matchesError(error.error))
    }

    @Test
    fun theDeviceReportsItsInfoWhenAskedAndItsVersionOnce() = runBlocking {
        val guid = get<DeviceGuidRepository>().initDeviceGuid().guid!!
        val device = server.devices.getValue(guid)
        // The backend asked for the device's info when it created the id (request-device-info).
        DeviceManager.createDeviceInfo(guid)
        assertEquals(guid.toString(), device.info?.get("guid")?.jsonPrimitive?.content)
        DeviceManager.updateDeviceStatus(guid)
        assertEquals(AppContext.version, device.versionCode)
        // Once the backend has this version, the status is not sent again.
        device.versionCode = -1
        DeviceManager.updateDeviceStatus(guid)
        assertEquals(-1, device.versionCode)
    }

    @Test
    fun installedAppsKeepTheirProxiedMarkAcrossRefreshes() = runBlocking {
        val apps = get<InstalledAppsRepository>()
        apps.refreshInstalledApps(false)
        val first = apps.installedAppsFlow.first()
        val own = first.single { it.packageName == "com.cytabex.vpntube" }
        // The mark is set on the emitted object, and emitApps publishes that list. The next
        // refresh therefore starts from a list where this app is proxied.
        own.proxied = true
        apps.emitApps(first)
        apps.refreshInstalledApps(false)
        assertTrue(apps.installedAppsFlow.first().single { it.packageName == own.packageName }.proxied)
    }

    @Test
    fun aFailedRequestFallsBackToTheLocalConfigAndStaleConfigsAreDeleted() = runBlocking {
        val guid = get<DeviceGuidRepository>().initDeviceGuid().guid!!
        val cleaner = get<VpnConfigCleaner>()
        fun text(value: String) = EncryptedString(value)
        val local = LocalVpnConfig(0, text("1194"), text("client"), text("nl"), text("nl"), text("udp"), text("ovpn"),
            text("127.0.3.1"), null, 0L)
        // The local config is stored through the executor with kind 24 before the request. The
        // failing request for "xx" then has a local config to fall back to.
        DbExecutor.make(cleaner.localVpnConfigDao.db, false, true, DispatchLambda(24, cleaner.localVpnConfigDao, local))
        assertEquals("127.0.3.1", cleaner.applyVpnConfig(guid, "xx", "", false).ipv4)

        // The timestamp is two days old, beyond the one-day window passed to VocabExpiredQuery
        // below.
        val stale = VpnConfig(0, 1, "us", "", text("127.0.1.1"), System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2))
        DbExecutor.make(cleaner.dao.db, false, true, DispatchLambda(26, cleaner.dao, stale))
        val expired = VocabExpiredQuery(TimeUnit.DAYS.toMillis(1), System.currentTimeMillis(), cleaner.dao)
        // The query counts configs older than one day at this moment. The stale config is the only
        // such row, and deleteUnusedConfigs must remove it.
        assertEquals(1, DbExecutor.make(cleaner.dao.db, true, false, expired).size)
        cleaner.deleteUnusedConfigs()
        assertTrue(DbExecutor.make(cleaner.dao.db, true, false, expired).isEmpty())
    }
}
