// Stands in for Paging's LoadStates under its renamed name f8.a0_2: a refresh, b prepend, c append.
package f8

data class a0_2(@JvmField val a: y_2, @JvmField val b: y_2, @JvmField val c: y_2)
