// Stands in for a renamed empty value, bt.j0_2: e the empty list.
package bt

object j0_2 {
    @JvmField
    val e: List<Any?> = emptyList()
}
