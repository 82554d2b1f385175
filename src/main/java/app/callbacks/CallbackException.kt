/*
 * Wraps a throwable raised during a database callback together with the triggering event.
 */
package app.callbacks

class CallbackException(
    val callbackName: DbCallbackEvent,
    override val cause: Throwable,
) : RuntimeException(cause)
