// Compose's FontWeight under a renamed name: the Compose stand-in's FontWeight.
package fonts

typealias WeightValue = androidx.compose.ui.text.font.FontWeight
