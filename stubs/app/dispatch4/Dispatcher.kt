// A renamed merged Compose lambda app.dispatch4.Dispatcher (by kind), which CoroutineUtilsKt keeps as
// a shared value; as the load callback of app/ads/adapters' Ad Manager banner it is the latch that
// a load waits on: released when the load fails (releaseLatch) or succeeds (releaseLatchAgain).
package app.dispatch4

import java.util.concurrent.CountDownLatch

class Dispatcher(@JvmField val kind: Int) {
    @JvmField
    val latch = CountDownLatch(1)

    @JvmField
    var loaded = false

    fun releaseLatch() {
        latch.countDown()
    }

    fun releaseLatchAgain() {
        loaded = true
        latch.countDown()
    }
}
