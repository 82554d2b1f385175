/*
 * e_2 keeps a default t0_2 built from the constructor's function, and b returns it. c decides
 * whether an existing t2 holder can be reused for a provided value, based on flags of l1_2, and
 * builds a new holder when it cannot.
 */
package androidx.compose.runtime

import g1.c0_2
import g1.i0_2
import g1.j2_2
import g1.k2_2
import g1.l1_2
import g1.s2_2
import g1.t0_2
import g1.t2
import g1.u0_2

abstract class e_2(function: () -> Any?) {

    @JvmField
    val a: t0_2 = t0_2(function)

    open fun b(): t2 {
        return a
    }

    @Suppress("UNCHECKED_CAST")
    fun c(
        stateProvider: l1_2,
        identity: t2?
    ): t2 {
        val providedTypeHolder = let {
            when (identity) {
                is i0_2 -> {
                    // A mutable i0_2 holder is reused only when d is set, and its state is updated
                    // in place to a().
                    if (stateProvider.d) {
                        (identity.a as j2_2<Any?>).value = stateProvider.a()
                        identity
                    } else {
                        null
                    }
                }
                is s2_2 -> {
                    // An s2_2 holder is reused only when d is unset, b is true or e is non-null,
                    // and its stored value equals a(); in any other case it is rebuilt.
                    if ((stateProvider.b || stateProvider.e != null) && !stateProvider.d && stateProvider.a() == identity.a) {
                        identity
                    } else {
                        null
                    }
                }
                is c0_2 -> {
                    null
                }
                else -> {
                    null
                }
            }
        }
        // When d is set, builds a new state holder using policy c, or u0_2.g if c is null.
        // Otherwise wraps a() in a fixed s2_2.
        return providedTypeHolder ?: let {
            if (stateProvider.d) {
                val policy: k2_2 = stateProvider.c ?: u0_2.g
                i0_2(ParcelableSnapshotMutableState(stateProvider.e, policy))
            } else {
                s2_2(stateProvider.a())
            }
        }
    }

    abstract fun a(value: Any?): l1_2
}
