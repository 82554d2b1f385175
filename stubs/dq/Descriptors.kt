// kotlin-reflect's descriptors under their renamed names, as plain values: dq.u0_2 is a
// TypeParameterDescriptor (n its variance), dq.f_2 a ClassDescriptor (its package and its class
// name inside the package, "Outer.Inner").
package dq

class u0_2(val name: String, private val variance: tr.a1?) {
    fun n(): tr.a1? = variance
    override fun toString() = name
}

class f_2(val packageName: String, val relativeName: String)
