// Stands in for Compose UI's SolidColor brush under the renamed name z1.p0_2 (its colour packed).
package z1

class p0_2(@JvmField val value: Long)
