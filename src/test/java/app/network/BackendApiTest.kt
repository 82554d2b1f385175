/*
 * Exercises the Retrofit-built VpnConfigApi from the container in three settings: against the
 * local backend, against a port where nothing listens, and through EndpointResolver's choice of
 * endpoint. Failures arrive as exceptions. An error answer becomes an ApiException carrying its
 * error body, and an unreachable host becomes a NetworkException of kind UNREACHABLE. The third
 * test resets private state by reflection, so its steps must run in order: clear the resolver's
 * once-a-process flag and add a dead endpoint to the repository's list, then run resolve and read
 * the stored URL back through PrefsCache.
 */
package app.network

import app.di.TestContainer
import ads.util.ApiErrorCode
import api.dto.AvailableServersRequest
import api.dto.FirebaseApiEndpointDTO
import app.country.ApiEndpointsRepository
import api.dto.RequestIpAccessDTO
import app.network.api.VpnConfigApi
import backend.BackendServer
import dicontext.AppKoinContext
import dilookup.KoinLookup
import exceptions.ApiException
import exceptions.NetworkException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import app.datastore.PrefsCache
import java.net.ServerSocket
import java.net.URL
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BackendApiTest {

    @After
    fun stop() {
        TestContainer.release()
    }

    /**
     * Created on each call from the Retrofit of the current container.
     */
    private fun vpnConfigApi(): VpnConfigApi =
        KoinLookup.koin().scopeRegistry.rootScope.get(Retrofit::class, null).create(VpnConfigApi::class.java)

    @Test
    fun serversComeFromTheReplacementAndItsErrorsArriveAsApiErrors() = runBlocking {
        BackendServer.launch()
        val api = vpnConfigApi()
        val countries = api.postServers(AvailableServersRequest(listOf("ovpn")))
        // The local backend lists these five countries in this order.
        assertEquals(listOf("us", "de", "nl", "jp", "fi"), countries.map { it.countryCode })

        val error = assertThrows(ApiException::class.java) {
            // A random GUID is unknown to the backend, which answers with a not-found error.
            runBlocking { api.postAdminAccessRequest(RequestIpAccessDTO(UUID.randomUUID(), "", "127.0.0.1", "")) }
        }
        assertTrue(ApiErrorCode.DEVICE_GUID_NOT_FOUND.matchesError(error.error))
        assertEquals("NOT_FOUND", error.error.httpStatus)
    }

    @Test
    fun aServerThatIsDownIsReportedNotWaitedOn() {
        // Binding port 0 takes a free port, and closing the socket frees it, so nothing listens
        // there.
        val port = ServerSocket(0).use { it.localPort }
        val backend = System.getProperty("vpt.api.url")
        System.setProperty("vpt.api.url", "http://127.0.0.1:$port/")
        val api = vpnConfigApi()
        val started = System.currentTimeMillis()
        val error = assertThrows(NetworkException::class.java) {
            runBlocking { api.postServers(AvailableServersRequest()) }
        }
        assertEquals(NetworkException.UNREACHABLE, error.kind)
        // Finishing within 5 s shows the refusal was reported at once rather than after a wait.
        assertTrue(System.currentTimeMillis() - started < 5_000)
        // Restores the earlier property, or clears it if there was none; this line is not reached
        // if an assertion above throws.
        if (backend != null) System.setProperty("vpt.api.url", backend) else System.clearProperty("vpt.api.url")
    }

    @Test
    fun theEndpointCheckSelectsTheBackendThatAnswersAndStoresIt() = runBlocking {
        val backend = URL(BackendServer.launch().baseUrl)
        // The selection runs once a process: an earlier test's app start may have made it.
        EndpointResolver::class.java.getDeclaredField("apiInitialized").apply { isAccessible = true }.setBoolean(EndpointResolver, false)
        // A given https endpoint that does not answer (checked by FetchAction kind 17) is passed over.
        val dead = ServerSocket(0).use { it.localPort }
        @Suppress("UNCHECKED_CAST")
        val given = ApiEndpointsRepository::class.java.getDeclaredField("apiEndpoints").apply { isAccessible = true }
            .get(KoinLookup.koin().scopeRegistry.rootScope.get(ApiEndpointsRepository::class, null)) as ArrayList<FirebaseApiEndpointDTO>
        // The endpoint is added by reference to the list the repository holds, so resolve sees it
        // without a reload.
        given += FirebaseApiEndpointDTO("127.0.0.1:$dead", listOf("127.0.0.1"))
        EndpointResolver.resolve()
        // Host and port are enough to identify the local backend.
        assertEquals(backend.host, PrefsCache.readUrl().host)
        assertEquals(backend.port, PrefsCache.readUrl().port)
    }
}
