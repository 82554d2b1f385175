// Compose's boxed Dp under its renamed name o3.f_2 (b its value).
package o3

class f_2(@JvmField val b: Float)
