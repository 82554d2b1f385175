// Compose foundation's fling animation state under its renamed name b0.u_2: b sets its velocity.
package b0

class u_2 {
    @JvmField
    var velocity = 0f

    companion object {
        @JvmStatic
        fun b(state: u_2, velocity: Float) {
            state.velocity = velocity
        }
    }
}
