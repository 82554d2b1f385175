package app.servers.tasks

import app.config.AppConfig
import app.servers.ServerList
import kotlin.coroutines.Continuation

/** The suspend lambda (kind 11) that points the server list at a configuration. */
class ServerListTask(private val servers: ServerList, private val config: AppConfig, completion: Continuation<*>?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        servers.config = config
        return Unit
    }
}
