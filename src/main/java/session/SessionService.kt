package session

/**
 * The session service that the connection module registers (built by `providers.ServiceProvider`
 * 0). Nothing in the app calls a member of it.
 */
class SessionService
