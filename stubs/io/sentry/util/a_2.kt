// Stand-in for Sentry's AutoClosableReentrantLock under a renamed name (Sentry is not served).
package io.sentry.util

import java.util.concurrent.locks.ReentrantLock

class a_2 {
    private val lock = ReentrantLock()

    fun a(): AutoCloseable {
        lock.lock()
        return AutoCloseable { lock.unlock() }
    }
}
