// Stands in for a compiled callback class that the build merged under the renamed name sd.e_2; kind
// 14 (the logs screen's debug switch) stores the new value in the state and hands it on.
package sd

class e_2(private val kind: Int, private val state: g1.z0, private val onChange: Function1<*, *>) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        state.value = value
        return (onChange as Function1<Any?, Any?>).invoke(value)
    }
}
