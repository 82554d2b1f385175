// Stands in for Compose's Shadow (androidx.compose.ui.graphics) under a renamed name.
package graphics

class ShadowValue(val color: Long, val offset: Long, val blurRadius: Float)
