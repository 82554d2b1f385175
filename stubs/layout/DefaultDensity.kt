// Compose UI's default density (1 pixel a dp) under the renamed name layout.DefaultDensity.
package layout

object DefaultDensity : measure.Density {
    override val density: Float = 1f
}
