// Stands in for kotlin-reflect's renamed compiled lambda (suppliers.EnumNamesSupplier, kind 23):
// the enum entry names of its AdCacheController (variant 2).
package suppliers

import ad.measurement.AdCacheController

class EnumNamesSupplier(@JvmField val controller: AdCacheController, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (controller.primary as Map<*, *>).keys
}
