package services

/**
 * The ad networks whose start failed and was given up: a network is stopped once, and a later
 * failure finds it already stopped.
 */
class AppodealProviderService {
    private val stopped = HashSet<String>()

    @Synchronized
    fun stopService(name: String) {
        stopped += name
    }

    @Synchronized
    fun isStopped(name: String): Boolean = name in stopped
}

/** Whether the network's failed start has already been recorded. */
suspend fun awaitInitStatus(service: AppodealProviderService, name: String): Boolean = service.isStopped(name)
