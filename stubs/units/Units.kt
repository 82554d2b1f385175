// Compose UI's LayoutDirection and Density under the renamed names units.DirectionMode and
// units.ScreenDensity.
package units

enum class DirectionMode { Ltr, Rtl }

typealias ScreenDensity = androidx.compose.ui.unit.Density
