// A Material3 content slot in compiled form under its renamed name d1.w0_2 (the first commit lacks
// it): a(scope, composer, changed) composes it in its d1.a4_2 scope.
package d1

interface w0_2 {
    fun a(scope: a4_2, composer: g1.o_2, changed: Int)
}
