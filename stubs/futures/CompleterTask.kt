// Stand-in for a concurrent-futures runnable under its renamed name: unless the future was settled
// first, completes it with the work's result.
package futures

import completers.FutureCompleter
import java.util.concurrent.atomic.AtomicBoolean

class CompleterTask(val completed: AtomicBoolean, val completer: FutureCompleter<Any?>, val work: kotlin.jvm.functions.Function0<*>?, val kind: Int) : Runnable {
    override fun run() {
        if (!completed.get()) completer.set(work?.invoke())
    }
}
