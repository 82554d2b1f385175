// A Compose Material default under the renamed name app.layout.LayoutDefaults: the positional
// threshold (in dp) past which a swipe settles at the next anchor.
package app.layout

object LayoutDefaults {
    @JvmField
    val threshold: Float = 56f
}
