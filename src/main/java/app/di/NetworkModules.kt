package app.di

import app.datastore.PrefsCache
import app.net.HeaderInterceptor
import app.net.RetryInterceptor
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
 * from (`EndpointResolver.createService`, as `DefinitionLambda` 2, 3 and 19 to 25 call it): the
 * OkHttp client with the app's interceptors and Retrofit on the backend's base URL, with the app's
 * Json of `ModuleSetup` 23. The first commit has no definition of the client or of Retrofit; the
 * root module includes this one as its `ExtraModule`.
 */
object NetworkModules {

    /** The setting that names the backend's base URL: the replacement server on this machine. */
    const val API_URL_SETTING = "vpt.api.url"

    private fun single(module: ModuleSpec, type: KClass<*>, create: (ScopeInstance) -> Any) =
        module.register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, type, null, { scope, _ -> create(scope) }, DefinitionKind.Singleton)))

    val network = ModuleSpec().apply {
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
    }
}
