// Stands in for Compose foundation's scroll state under the renamed name h0.k_2: the scroll offset.
package h0

class k_2(@JvmField var value: Int = 0)
