package errors

/**
 * The session's exact alarm can't be set: the app may not schedule exact alarms.
 */
class AlarmPermissionException(message: String, val code: Int) : Exception(message)
