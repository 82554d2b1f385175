// kotlin-reflect's captured-type approximation values under their renamed names: yr.a_2 is
// ApproximationBounds (a lower, b upper), yr.e_2 TypeArgument (a the type parameter, b its lower
// and c its upper bound).
package yr

class a_2(@JvmField val a: Any?, @JvmField val b: Any?)

class e_2(@JvmField val a: dq.u0_2, @JvmField val b: tr.w_2, @JvmField val c: tr.w_2)
