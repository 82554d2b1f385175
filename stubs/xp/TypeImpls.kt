// kotlin-reflect's KTypeImpl (t1_2: b its Kotlin type) and KTypeParameterImpl (v1_2: c computes its
// upper bounds) under their renamed names.
package xp

class t1_2(@JvmField val b: tr.w_2, private val classifier: up.d_2?) : up.v_2 {
    override fun g(): up.d_2? = classifier
}

class v1_2(@JvmField val c: Function0<List<up.v_2>>) : up.w_2
