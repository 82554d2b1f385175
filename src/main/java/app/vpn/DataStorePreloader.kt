package app.vpn

import app.bootstrap.AppContext
import ads.util.SettingsKeys
import app.data.DataHelpers
import app.flow.awaitValue
import app.logging.LogConfig
import app.logging.LogLevel
import app.storage.AppodealProviderService
import app.store.AppContainer
import com.appodeal.ads.analytics.breadcrumbs.AppItem
import java.io.IOException

class DataStorePreloader(
    private val store: AppodealProviderService,
    private val kind: Int
) {
    /**
     * Run in the background at app start, before the container's logging is set up: starts
     * loading the preferences store (the kind-3 preload), so that its file is read off the main
     * thread while onCreate goes on.
     */
    suspend fun preloadPartially() {
        readValue()
    }

    /**
     * Run blocking at app start, before the first screen: the start-up definitions and the first
     * screen read this store, so it must be loaded by then. A load already begun by
     * preloadPartially is shared, so this only waits for the rest of it.
     */
    suspend fun preloadEssential() {
        readValue()
    }

    // kind selects the action: 0 reads a flag, 1 reads the data, 2 edits the store, others preload it
    suspend fun readValue(): Any? {
        // Only kinds 1 and 0 return a value. Kind 2 and every other kind return Unit.
        if (kind != 0) {
            if (kind == 1) {
                return store.data.awaitValue()
            } else if (kind == 2) {
                AppContainer.collectBreadcrumbs(store, AppItem(2, null, 20))
            } else {
                try {
                    val logger = AppContext.logger
                    val message = "Preloading data store."
                    val tag = logger.tag
                    val config = logger.config as LogConfig
                    if (config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, tag, message, null)
                    }
                    // The result is thrown away. The read is done only so the store is loaded
                    // before it is first needed.
                    store.data.awaitValue()
                } catch (e: IOException) {
                    val logger2 = AppContext.logger
                    val message2 = "Error occurred while preloading preferences data store"
                    val tag2 = logger2.tag
                    val config2 = logger2.config as LogConfig
                    if (config2.minSeverity <= LogLevel.Error) {
                        logger2.log(LogLevel.Error, tag2, message2, e)
                    }
                }
            }
            return Unit
        } else {
            val appodealAdMediaServiceFactory = store.data
            // The flag is read from a fresh read of data each time, so it reflects the current
            // stored value.
            return DataHelpers.collectSafely(appodealAdMediaServiceFactory, SettingsKeys.playSoundsUponDisconnect, true)
        }
    }
}
