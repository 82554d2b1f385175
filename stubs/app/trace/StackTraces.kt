// Compose runtime's composition stack trace builder under the renamed name app.trace.StackTraces:
// the frames of the groups from a writer's group up (one frame per group here).
package app.trace

import app.runtime.SlotWriter

object StackTraces {
    @JvmStatic
    fun collect(writer: SlotWriter, data: Any?, group: Int, parent: Any?): List<Any?> = listOf(TraceFrame(data, group))
}
