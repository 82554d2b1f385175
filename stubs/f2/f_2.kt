// Stands in for Compose UI's ImageVector under the renamed name f2.f_2.
package f2

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
