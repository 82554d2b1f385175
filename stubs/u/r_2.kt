// Stands in for androidx.collection's MutableScatterMap under its renamed name u.r_2 (with its initial capacity).
package u

class r_2(initialCapacity: Int) : HashMap<Any?, Any?>(initialCapacity)
