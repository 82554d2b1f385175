// Compose UI's TextAlign under its renamed name n3.k_2 (1 Left ... 3 Center ... 6 End).
package n3

class k_2(@JvmField val value: Int)
