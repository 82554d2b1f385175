/*
 * Chooses the API host the app talks to and creates Retrofit services for it. resolve runs under a
 * mutex: it refreshes the endpoint config, clears the cached URL and DNS resolver state, registers
 * the default hosts again, runs the endpoint check on the IO dispatcher, then stores, reports and
 * logs the winning host. apiInitialized, read and set only inside the lock, makes later calls
 * return at once. createService builds services from the Retrofit instance taken lazily from
 * Koin's global container.
 */
package app.network

import api.dto.FirebaseApiEndpointDTO
import app.bootstrap.AppContext
import app.bootstrap.AppReady
import app.bootstrap.currentAppState
import app.country.ApiEndpointsRepository
import app.country.DeviceGuidRepository
import app.datastore.PrefsCache
import app.bootstrap.SettingsStore
import app.util.Toaster
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import dns.DnsResolver
import endpoints.CheckingEndpointsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Retrofit
import java.net.URL

internal object EndpointResolver : KoinComponent {

    private val logger by lazy { RootProjectLogger.forClass<EndpointResolver>() }

    private val retrofit: Retrofit by lazy { get<Retrofit>() }

    private val deviceGuidRepository: DeviceGuidRepository by inject()
    private val api: ApiEndpointsRepository by inject()

    private var apiInitialized: Boolean = false
    private val selectionMutex = Mutex()
    suspend fun resolve() {
        selectionMutex.withLock {
            // Callers that waited on the mutex after a successful run see the flag set and skip
            // all work.
            if (apiInitialized) return@withLock

            logger.info { "Initializing api access hosts" }

            api.onRemoteConfigFetched()
            val defaultHosts = api.loadDefaultEndpoints()

            // The old URL is cleared first, so if the check throws, none stays stored and the flag
            // stays false, letting a later call retry.
            PrefsCache.saveUrl(null)

            // Reset the resolver and register the default hosts again.
            synchronized(DnsResolver) {
                DnsResolver.pendingHosts.clear()
                DnsResolver.hostAddressCache.clear()
            }
            for (host in defaultHosts) {
                DnsResolver.resolveEndpoint(host)
            }

            val checkingUseCase = CheckingEndpointsUseCase(defaultHosts, DnsResolver.resolverCallback)
            val endpoint: FirebaseApiEndpointDTO = try {
                withContext(Dispatchers.IO) { checkingUseCase() }
            } finally {
                // dispose runs whether the check returns or throws.
                checkingUseCase.dispose()
            }
            val url = URL("https://${endpoint.domain}")
            PrefsCache.saveUrl(url)

            apiInitialized = true

            val selectedUrl: URL = PrefsCache.readUrl()
            // The toast shows only when the second value of advertisingFlags is true or the app
            // state is AppReady.
            if (DeviceGuidRepository.advertisingFlags.value.second || currentAppState is AppReady) {
                Toaster.show(AppContext.app, "Selected endpoint:\n'$selectedUrl'", 0)
            }
            SettingsStore.putString("SELECTED_API_URL", selectedUrl.host)
            Firebase.analytics.logEvent("SELECTED_API_URL") {
                param("value", selectedUrl.host)
            }
            logger.info { "The api link endpoint has been selected: $url -> ${endpoint.addresses}" }
        }
    }

    @JvmStatic
    fun <Service> createService(service: Class<Service>): Service {
        logger.debug { "Create new retrofit: $service" }
        return retrofit.create(service)
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
