package logger

/**
 * Stands in for an ad SDK's text logger interface under its renamed name.
 */
interface LogWriter {
    fun debug(label: Any?, message: String?)
    fun debug(message: String?)
    fun error(message: String?)
    fun warn(message: String?)
}
