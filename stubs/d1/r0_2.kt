// A Material3 content slot in compiled form under its renamed name d1.r0_2 (the first commit lacks
// it): a(scope, composer, changed) composes it in the scope it is given.
package d1

interface r0_2 {
    fun a(scope: a4.a0_2, composer: g1.o_2, changed: Int)
}
