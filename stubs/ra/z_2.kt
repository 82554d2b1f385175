// An ad SDK's entry point under its renamed name ra.z_2 (not in the first commit): b the instance,
// d() whether it has started, b(context) starts it, a its components, whose f holds its settings.
package ra

import android.content.Context

class z_2 {
    @JvmField val a = Components()
    private var started = false

    fun d(): Boolean = started

    fun b(context: Context) {
        started = true
    }

    class Components {
        @JvmField val f: Lazy<ad.measurement.z9_2> = lazy { ad.measurement.z9_2() }
    }

    companion object {
        @JvmField
        val b = z_2()
    }
}
