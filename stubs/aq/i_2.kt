// kotlin-reflect's KotlinBuiltIns checks under the renamed name aq.i_2: E isNothing, x isAny (either
// nullability), a the not-null report.
package aq

object i_2 {
    @JvmStatic
    fun E(type: tr.w_2): Boolean = !tr.c_2.l(type) && type.s0() == tr.BuiltIns.nothing

    @JvmStatic
    fun x(type: tr.w_2): Boolean = !tr.c_2.l(type) && type.s0() == tr.BuiltIns.any

    @JvmStatic
    fun a(index: Int) = tr.u0_2.a(index)
}
