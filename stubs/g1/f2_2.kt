// Compose runtime's MutableIntState under its renamed name g1.f2_2 (h its intValue), which the
// compiled-form Java code sees as runtime.MutableIntValue; a change composes the content again.
package g1

class f2_2(initial: Int) : runtime.MutableIntValue {
    private val state = androidx.compose.runtime.mutableStateOf(initial)

    override var intValue: Int
        get() = state.value
        set(value) { state.value = value }

    fun h(): Int = intValue
}
