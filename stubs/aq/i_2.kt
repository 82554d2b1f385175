// kotlin-reflect's KotlinBuiltIns checks under the renamed name aq.i_2: E isNothing, x isAny (either
// nullability), D isConstructedFromGivenClass, a the not-null report; aq.p_2 the built-ins' names.
package aq

object i_2 {
    @JvmStatic
    fun E(type: tr.w_2): Boolean = !tr.c_2.l(type) && type.s0() == tr.BuiltIns.nothing

    @JvmStatic
    fun x(type: tr.w_2): Boolean = !tr.c_2.l(type) && type.s0() == tr.BuiltIns.any

    /** Whether the type is the given class (not flexible). */
    @JvmStatic
    fun D(type: tr.w_2, fqName: String): Boolean = !tr.c_2.l(type) && type.s0().toString() == fqName

    @JvmStatic
    fun a(index: Int) = tr.u0_2.a(index)
}

object p_2 {
    @JvmField
    val d: String = "kotlin.Unit"
}
