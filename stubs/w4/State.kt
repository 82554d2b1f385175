// Stands in for androidx DataStore's internal store states under their renamed names (the served
// datastore-core-jvm keeps them internal): c1_2 State with its version `a`, f1_2 UnInitialized
// (`f1_2.b`), d_2 Data (its value `b`), s0_2 ReadException (its throwable `b`), h0_2 Final, r0_2
// the state that a finished store must never reach.
package w4

sealed class c1_2(@JvmField val a: Int)

class f1_2 private constructor() : c1_2(-1) {
    companion object {
        @JvmField
        val b = f1_2()
    }
}

class d_2(@JvmField val b: Any?, @JvmField val hash: Int, version: Int) : c1_2(version)

class s0_2(@JvmField val b: Throwable, version: Int) : c1_2(version)

class h0_2(@JvmField val finalException: Throwable) : c1_2(Int.MAX_VALUE)

class r0_2(version: Int) : c1_2(version)
