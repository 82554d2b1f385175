// Stands in for Compose's Color (androidx.compose.ui.graphics) under a renamed name: a packed color and the unspecified one.
package graphics

class ColorValue(val value: Long) {
    companion object {
        const val unspecified = 16L
    }
}
