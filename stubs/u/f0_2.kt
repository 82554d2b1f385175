// Stands in for androidx.collection's MutableScatterSet under its renamed name u.f0_2.
package u

class f0_2 : HashSet<Any?>()
