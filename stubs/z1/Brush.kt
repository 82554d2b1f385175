// Compose UI's Brush in its compiled form, under the renamed name z1.c0_2: a gradient's colours
// as packed Longs.
package z1

open class c0_2(@JvmField val colors: List<Long>)
