// Material 3's typography in its compiled form under the renamed name app.material.AppTypography:
// the body text's font family.
package app.material

class AppTypography(@JvmField val fontFamily: androidx.compose.ui.text.font.FontFamily?)
