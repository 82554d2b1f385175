package ce

/**
 * Small blocks over a boolean state, by kind: 7 reads it (the value that a snapshot flow follows),
 * 12 sets it (opens what it shows, such as the country list on a tap of the flag).
 */
class b_2(private val state: g1.z0, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        if (kind == 7) return state.value
        state.value = true
        return Unit
    }
}
