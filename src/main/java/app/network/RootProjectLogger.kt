package app.network

import app.logging.Logger2

/** The app's loggers, one for each class, tagged with its simple name. */
object RootProjectLogger {
    inline fun <reified T : Any> forClass(): Logger2 = Logger2(Logger2.config, T::class.java.simpleName)
}
