// Stands in for Material 3's motion easing tokens under their renamed name: the standard easing's
// cubic curve control points.
package tokens

object EasingTokens {
    val standard = floatArrayOf(0.2f, 0f, 0f, 1f)
}
