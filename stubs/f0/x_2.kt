// Compose foundation's ExcludeInsets under its renamed name f0.x_2: the insets a without b.
package f0

class x_2(@JvmField val a: z0, @JvmField val b: z0) : z0
