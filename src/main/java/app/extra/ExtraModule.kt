package app.extra

import app.di.NetworkModules
import modules.ModuleSpec

/**
 * The root module's extra module, which the first commit lacks: the backend client that the APIs
 * of `ModuleSetup` 24 are created from (`NetworkModules.network`: OkHttp and Retrofit).
 */
object ExtraModule {
    @JvmField
    val module: ModuleSpec = NetworkModules.network
}
