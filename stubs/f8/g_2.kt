// Stands in for Paging's CombinedLoadStates under its renamed name f8.g_2: a refresh, b prepend,
// c append, then the source's and the mediator's load states.
package f8

data class g_2(@JvmField val a: y_2, @JvmField val b: y_2, @JvmField val c: y_2, @JvmField val d: a0_2, @JvmField val e: a0_2?)
