// kotlin-reflect's CapturedTypeConstructor under its renamed name gr.b_2: the constructor of a type
// captured from a projection (a).
package gr

class b_2(private val projection: tr.o0_2) : tr.TypeConstructor {
    fun a(): tr.o0_2 = projection
    override fun getParameters(): List<dq.u0_2> = emptyList()
    override fun toString(): String = "Captured($projection)"
}
