// Stands in for an ad SDK's renamed shown-ad record (reporting.AdRecord): its endpoints, session,
// load orchestrator and request dispatcher.
package reporting

import ad.measurement.AdInitializer
import endpoints.VideoEvent
import java.net.URL

interface AdRecord {
    var adInitializer: AdInitializer?
    val config: Config
    val adSessionManager: SessionManager
    val adLoadOrchestrator: Any?
    val dispatcher: Dispatcher

    fun interface Config {
        fun get(event: VideoEvent): URL
    }

    fun interface SessionManager {
        fun session(): Any?
    }

    fun interface Dispatcher {
        fun dispatch(request: Any)
    }
}
