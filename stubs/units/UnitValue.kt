// Stands in for Compose's TextUnit (androidx.compose.ui.unit) under a renamed name: a packed value and type.
package units

class UnitValue(val value: Long)
