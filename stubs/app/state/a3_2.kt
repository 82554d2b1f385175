// Stands in for Compose's animation spec defaults under the renamed name app.state.a3_2 (g the
// spec of a progress animation; the view stand-in doesn't animate).
package app.state

object a3_2 {
    @JvmField
    val g: Any = Any()
}
