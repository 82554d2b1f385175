// Stands in for an ad SDK's show request under the renamed name sj.f_2: b whether the impression is
// to be tracked, d the container that it shows in.
package sj

import java.util.concurrent.atomic.AtomicBoolean

class f_2(@JvmField val d: wn.i_2? = null) {
    @JvmField
    val b = AtomicBoolean(false)
}
