// Compose foundation's offset node under its renamed name f0.l0_2: p the offset (boxed IntOffset)
// in a placement scope, q whether it follows the layout direction.
package f0

class l0_2(@JvmField val p: Function1<Any?, Any?>, @JvmField val q: Boolean)
