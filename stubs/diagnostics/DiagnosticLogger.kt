package diagnostics

import messages.MessageSupplier

/**
 * Stands in for an ad SDK's logger interface under its renamed name: messages that a supplier
 * makes, with an optional label, and warnings of a throwable.
 */
interface DiagnosticLogger {
    fun debug(label: Any?, message: MessageSupplier?)
    fun error(label: Any?, message: MessageSupplier?)
    fun debug(message: MessageSupplier?)
    fun error(message: MessageSupplier?)
    fun warn(throwable: Throwable?)
}
