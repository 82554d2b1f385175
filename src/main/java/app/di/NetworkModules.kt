package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.country.ApiEndpointsRepository
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import app.country.InstalledAppsRepository
import app.country.VpnConfigCleaner
import app.country.VpnConfigLoader
import com.vv.common.data.db.CommonDb
import app.datastore.PrefsCache
import app.host.ChannelHost
import app.net.HeaderInterceptor
import app.net.RetryInterceptor
import app.network.EndpointResolver
import app.network.api.AppSettingsApi
import app.network.api.ConnectionHistoryApi
import app.network.api.DeviceGuidApi
import app.network.api.DeviceInfoApi
import app.network.api.DeviceSettingsApi
import app.network.api.DeviceStatusApi
import app.network.api.VpnConfigApi
import kotlinx.coroutines.runBlocking
import app.network.ConnectionEventLogger
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import kotlinx.serialization.json.Json
import modules.ModuleSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import registry.ScopeRegistry
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import scopes.ScopeInstance
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * The backend client that the Retrofit interfaces of `app/network/api` and `ads3` are created
 * from (`EndpointResolver.createService`): the app's Json (as `ModuleSetup` 25 configures it for
 * `DefinitionLambda` 18), the OkHttp client with the app's interceptors, Retrofit on the
 * backend's base URL, and the APIs. The first commit has no definition of the client or of
 * Retrofit.
 */
object NetworkModules {

    /** The setting that names the backend's base URL: the replacement server on this machine. */
    const val API_URL_SETTING = "vpt.api.url"

    private fun single(module: ModuleSpec, type: KClass<*>, create: (ScopeInstance) -> Any) =
        module.register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, type, null, { scope, _ -> create(scope) }, DefinitionKind.Singleton)))

    val network = ModuleSpec().apply {
        single(this, Json::class) {
            Json {
                ignoreUnknownKeys = true
                coerceInputValues = true
                encodeDefaults = true
                explicitNulls = false
            }
        }
        single(this, OkHttpClient::class) {
            // Short timeouts: a backend that is down is reported, not waited on.
            OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .eventListener(ConnectionEventLogger())
                .addInterceptor(HeaderInterceptor)
                .addInterceptor(RetryInterceptor())
                .build()
        }
        single(this, Retrofit::class) { scope ->
            // The endpoint that EndpointResolver selected and stored, unless the setting names one.
            val baseUrl = System.getProperty(API_URL_SETTING) ?: runBlocking { PrefsCache.readUrl() }.toString()
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(scope.get(OkHttpClient::class, null))
                .addConverterFactory(scope.get(Json::class, null).asConverterFactory("application/json".toMediaType()))
                .build()
        }
        // The APIs, each from EndpointResolver.createService, as DefinitionLambda 19 to 25 build
        // them for ModuleSetup 24 (the first commit calls it as ServiceFactory.create).
        for (api in listOf(AppSettingsApi::class, DeviceStatusApi::class, DeviceSettingsApi::class, DeviceInfoApi::class,
            VpnConfigApi::class, ConnectionHistoryApi::class, DeviceGuidApi::class)) {
            single(this, api) { EndpointResolver.createService(api.java) }
        }
    }

    /**
     * The repositories that ModuleSetup 27 registers (that merged class is not in the build yet),
     * built from what their constructors take, as its CoreDefinitions 2, 4, 7, 8 and 9 would (the
     * first commit lacks CoreDefinitions).
     */
    val repositories = ModuleSpec().apply {
        single(this, CountryRepository::class) { scope ->
            CountryRepository(scope.get(VpnConfigApi::class, null), scope.get(DataStore::class, null) as DataStore<Preferences>)
        }
        single(this, DeviceGuidRepository::class) { scope -> DeviceGuidRepository(scope.get(ChannelHost::class, null)) }
        single(this, InstalledAppsRepository::class) { InstalledAppsRepository() }
        single(this, ApiEndpointsRepository::class) { scope -> ApiEndpointsRepository(scope.get(Json::class, null)) }
        single(this, VpnConfigLoader::class) { VpnConfigLoader() }
        // As DefinitionLambda 26 builds it, with the lvc DAO that its second parameter takes.
        single(this, VpnConfigCleaner::class) { scope ->
            val db = scope.get(CommonDb::class, null)
            VpnConfigCleaner(db.getVcDao(), db.getLvcDao(), scope.get(VpnConfigApi::class, null))
        }
    }
}
