// Holds kind 0 of the first commit's merged app/background/TaskCoroutine (src/pending: its other
// kinds need the renamed Compose gesture, pointer and animation internals, not built yet) under the
// class's name: the OpenVPN management "hold release". It goes when that class comes in.
package app.background

import app.bootstrap.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TaskCoroutine(private val switchState: Int, var someInt: Long, private var cSerial: Any?) {

    suspend fun invoke(cScope: CoroutineScope): Any? {
        val client = cSerial as ManagementClient
        // A zero or negative someInt skips both the wait and the connectivity check.
        if (someInt > 0L) {
            delay(someInt)
            // After waiting, stop here while there is no connectivity
            val currentState = AppContext.networkStateMonitor.netStateFlow.replayCache.lastOrNull()
            if (currentState?.hasInternet != true) return Unit
        }
        // A change under 5 s ago adds a 3 s pause.
        if (System.currentTimeMillis() - client.lastChange < 5_000L) delay(3000L)
        client.onHold = false
        client.lastChange = System.currentTimeMillis()
        client.sendCommand("hold release")
        client.sendCommand("bytecount 1")
        client.sendCommand("state on")
        return Unit
    }
}
