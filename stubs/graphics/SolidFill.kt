// Compose UI's SolidColor brush under the renamed name graphics.SolidFill (its colour packed).
package graphics

class SolidFill(@JvmField val value: Long)
