// Stands in for a compiled content lambda class under the renamed name ce.e_2 (the inside of
// ScreenContentLambda mode 4's card), whose body the first commit lacks: it draws nothing.
package ce

class e_2(@JvmField val delay: yd.k_2, @JvmField val first: g1.q2_2, @JvmField val second: g1.q2_2, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}
