// Stands in for kotlin-stdlib's EmptySet under its renamed name: `v_2.b` is the empty set.
package zo

object v_2 {
    @JvmField
    val b: Set<Nothing> = emptySet()
}
