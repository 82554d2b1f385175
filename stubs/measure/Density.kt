// Compose UI's Density under the renamed name measure.Density (the stand-in's unit Density).
package measure

typealias Density = androidx.compose.ui.unit.Density
