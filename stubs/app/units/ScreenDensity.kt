// Compose UI's Density under the renamed name app.units.ScreenDensity; toPx turns dp into pixels.
package app.units

class ScreenDensity(@JvmField val density: Float) {
    fun toPx(dp: Number): Float = dp.toFloat() * density
}
