package app.servers

import app.config.AppConfig

/** The server list and the configuration it was last loaded with. */
class ServerList {
    @Volatile
    @JvmField
    var config: AppConfig? = null
}
