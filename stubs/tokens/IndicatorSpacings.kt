// Stands in for Material 3's renamed indicator spacing tokens (dp), which
// `app/state/IndicatorDefaults` reads.
package tokens

object IndicatorSpacings {
    @JvmField val borderWidth = 2.5f
    @JvmField val spacing = 8f
}
