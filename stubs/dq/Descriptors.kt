// kotlin-reflect's descriptors under their renamed names, as plain values: dq.u0_2 is a
// TypeParameterDescriptor (n its variance), dq.f_2 a ClassDescriptor (its package and its class
// name inside the package, "Outer.Inner", its kind g_2), b_2 a member, v_2 a callable, k_2 a
// constructor.
package dq

class u0_2(val name: String, private val variance: tr.a1?) {
    fun n(): tr.a1? = variance
    override fun toString() = name
}

class f_2(val packageName: String, val relativeName: String, private val kind: g_2 = g_2.CLASS) {
    fun getName(): names.NameIdentifier = names.NameIdentifier(relativeName.substringAfterLast('.'))
    fun getKind(): g_2 = kind
}

/** ClassKind. */
enum class g_2 { CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT }

/** CallableMemberDescriptor: c_5 its containing declaration, a its original. */
interface b_2 {
    fun c_5(): Any?
    fun a(): Any?
}

/** CallableDescriptor: R its extension receiver, M its value parameters, its return type. */
interface v_2 {
    fun R(): gq.w_2?
    fun M(): List<gq.r0_2>
    fun getReturnType(): tr.w_2?
}

/** ConstructorDescriptor. */
interface k_2 : v_2
