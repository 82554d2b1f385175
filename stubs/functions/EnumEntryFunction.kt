// Stands in for kotlin-reflect's renamed compiled lambda (functions.EnumEntryFunction, kind 12)
// that a storage manager memoizes: the enum entry for a name, from its AdCacheController (variant 2).
package functions

import ad.measurement.AdCacheController

class EnumEntryFunction(
    @JvmField val kind: Int,
    @JvmField val controller: AdCacheController,
    @JvmField val owner: Any?
) : (Any?) -> Any? {
    override fun invoke(name: Any?): Any? = (controller.primary as Map<*, *>)[name]
}
