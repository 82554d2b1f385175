// Stands in for Compose UI's Density under the renamed name m2.e_2.
package m2

typealias e_2 = androidx.compose.ui.unit.Density
