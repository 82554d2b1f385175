package app.core

import app.timer.ConnectionController
import kotlinx.coroutines.sync.withLock

/** Runs block while holding the controller's lock, so blocks run one at a time. */
suspend fun ConnectionController.execute(block: suspend () -> Any?): Any? = mutex.withLock { block() }
