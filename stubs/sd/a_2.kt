// Stands in for a renamed click handler type under the name sd.a_2.
package sd

fun interface a_2 {
    fun a()
}
