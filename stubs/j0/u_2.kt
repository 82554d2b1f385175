// Compose's LazyLayoutMeasureScopeImpl under its renamed name j0.u_2: b the item content factory,
// c the subcompose scope, d the item provider, e the measured items by index.
package j0

class u_2(@JvmField val b: r_2, @JvmField val c: p2.n1_2) {
    @JvmField val d: r_2 = b
    @JvmField val e = u.v_2()
}
