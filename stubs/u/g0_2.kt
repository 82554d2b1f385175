// A renamed Compose state observer u.g0_2: a is told of a state object.
package u

fun interface g0_2 {
    fun a(value: Any?)
}
