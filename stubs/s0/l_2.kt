// A compiled composable of a Compose library under its renamed name s0.l_2.a (the first commit
// lacks it), plain: it composes nothing visible.
package s0

object l_2 {
    @JvmStatic
    fun a(first: q0.g_2, second: q0.c_2, composer: g1.o_2, changed: Int) {}
}
