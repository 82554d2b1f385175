/*
 * Supplies session settings, the request body builder or the raw session config, chosen by kind,
 * from a ServiceLocator held in a SynchronizedLazy.
 */
package ad.measurement

import app.util.types.SynchronizedLazy

internal class LazyValueSupplier(private val locator: SynchronizedLazy, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val config = (locator.value as ServiceLocator).sdkConfiguration().get().sessionConfig
                return SessionSettings(config.primary, config.secondary)
            }
            // Any kind other than 0 or 1 returns the session config itself.
            1 -> return (locator.value as ServiceLocator).requestBodyBuilder()
            else -> return (locator.value as ServiceLocator).sdkConfiguration().get().sessionConfig
        }
    }
}
