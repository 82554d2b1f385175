// DataStore's single-process InterProcessCoordinator under the renamed name storage.ProcessCoordinator:
// a lock for the file at the path, and the version of its data.
package storage

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProcessCoordinator(@JvmField val path: String) {
    private val mutex = Mutex()
    private val version = AtomicInteger(0)

    suspend fun <T> lock(block: suspend () -> T): T = mutex.withLock { block() }

    suspend fun <T> runLocked(block: suspend () -> T): T = lock(block)

    fun getVersion(): Int = version.get()

    fun incrementAndGetVersion(): Int = version.incrementAndGet()
}
