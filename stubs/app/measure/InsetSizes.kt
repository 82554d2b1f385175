// The insets (dp) that the padded measure blocks of app.ads.ui.ComposeLambda (indexes 6 and 7) add
// around a child, under the renamed name app.measure.InsetSizes.
package app.measure

object InsetSizes {
    @JvmField
    val horizontal: Float = 8f

    @JvmField
    val vertical: Float = 8f
}
