// Stand-in for Google datatransport's SynchronizationGuard (not served): runs a critical section.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    fun <T> runCriticalSection(section: CriticalSection<T>): T

    fun interface CriticalSection<T> {
        fun execute(): T
    }
}
