// Stands in for Material 3's renamed indicator size tokens (dp), which `app/state/IndicatorDefaults`
// reads.
package tokens

object IndicatorDimens {
    @JvmField val defaultSize = 40f
    @JvmField val indicatorSize = 16f
}
