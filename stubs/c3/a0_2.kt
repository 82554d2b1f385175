// Stands in for the key of a lazy grid's item under its renamed name c3.a0_2 (a numbered key).
package c3

data class a0_2(@JvmField val id: Int)
