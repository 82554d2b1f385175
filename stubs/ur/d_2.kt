// kotlin-reflect's KotlinTypeChecker.DEFAULT under the renamed name ur.d_2.a: b(sub, sup) is
// isSubtypeOf in the plain model of tr.Types (Nothing below and Any? above every type, flexible
// types through their bounds, arguments by their projections).
package ur

object d_2 {
    @JvmField
    val a = TypeChecker()

    class TypeChecker {
        fun b(sub: tr.w_2, sup: tr.w_2): Boolean {
            if (sub == sup) return true
            if (tr.c_2.l(sub)) return b(tr.c_2.m(sub), sup)
            if (tr.c_2.l(sup)) return b(sub, tr.c_2.E(sup))
            if (sub.t0() && !sup.t0()) return false
            if (aq.i_2.E(sub) || aq.i_2.x(sup)) return true
            if (sub.s0() != sup.s0() || sub.q0().size != sup.q0().size) return false
            return sub.q0().zip(sup.q0()).all { (s, t) ->
                when {
                    t.c() -> true
                    s.c() -> false
                    t.a() == tr.a1.OUT_VARIANCE -> s.a() != tr.a1.IN_VARIANCE && b(s.b(), t.b())
                    t.a() == tr.a1.IN_VARIANCE -> s.a() != tr.a1.OUT_VARIANCE && b(t.b(), s.b())
                    else -> s.a() == tr.a1.INVARIANT && s.b() == t.b()
                }
            }
        }
    }
}
