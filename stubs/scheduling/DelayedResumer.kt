// Stand-in for kotlinx.coroutines' Delay under its renamed name.
package scheduling

import continuations.ResumableTask

fun interface DelayedResumer {
    fun scheduleResume(delayMillis: Long, continuation: ResumableTask)
}
