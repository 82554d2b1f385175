package connection

/** The [ConnectionApi] that the connection module registers (built by `providers.IndexedProvider` 0). */
class ConnectionApiImpl : ConnectionApi
