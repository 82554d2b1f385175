package config

import app.datastore.PrefsCache
import app.di.NetworkModules
import java.net.URL
import kotlinx.coroutines.runBlocking

/** The backend's base URLs, whose hosts the tunnel keeps out of the VPN (c_2 tag 28). */
object ApiConfig {
    val apiUrls: List<URL>
        get() = listOf(System.getProperty(NetworkModules.API_URL_SETTING)?.let(::URL) ?: runBlocking { PrefsCache.readUrl() })
}
