// Stands in for Compose's TextGeometricTransform (androidx.compose.ui.text.style) under a renamed name.
package textstyle

class GeometricTransform(val scaleX: Float, val skewX: Float)
