// Compose UI's Dp (boxed) under the renamed name o3.f_2: b its value.
package o3

class f_2(@JvmField val b: Float)
