// A compiled composable of a Compose library under its renamed name a0.f_2, which the first commit
// lacks: a(arg, composer, changed) composes it for its argument (a0.c_2).
package a0

interface f_2 {
    fun a(arg: c_2, composer: g1.o_2, changed: Int)
}
