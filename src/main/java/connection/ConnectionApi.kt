package connection

/**
 * The connection API that the connection module (`CaseDispatcher` kind 14) binds
 * [ConnectionApiImpl] to. Nothing in the app calls a member of it.
 */
interface ConnectionApi
