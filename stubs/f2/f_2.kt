// Compose UI's ImageVector under its renamed name f2.f_2: the Compose stand-in's vector image.
package f2

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
