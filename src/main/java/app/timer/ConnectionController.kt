package app.timer

import kotlinx.coroutines.sync.Mutex

/** Runs blocks one at a time (through app.core.execute). */
class ConnectionController {
    @JvmField
    val mutex = Mutex()
}
