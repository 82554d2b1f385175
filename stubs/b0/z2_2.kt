// Compose foundation's nested-scroll scope under its renamed name b0.z2_2: a scrolls by a packed
// offset from the given source and gives back what was consumed.
package b0

fun interface z2_2 {
    fun a(source: Int, offset: Long): Long
}
