// Stand-in for a concurrent-futures runnable under its renamed name: sets the shared flag.
package futures

import java.util.concurrent.atomic.AtomicBoolean

class FlagRunnable(val flag: AtomicBoolean, val kind: Int) : Runnable {
    override fun run() = flag.set(true)
}
