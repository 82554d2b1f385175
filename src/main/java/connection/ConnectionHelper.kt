package connection

/**
 * The connection helper that the connection module registers (built by `FactoryDispatcher` 29).
 * Nothing in the app calls a member of it.
 */
class ConnectionHelper
