// Stand in for kotlinx.coroutines' MutableSharedFlow (SharedFlowSink, which Java code holds, so a
// class over the served flow) and its factory (StateFlowKt.createFlow) under their renamed names.
package flows

import channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedFlowSink(val flow: MutableSharedFlow<Any?>) {
    suspend fun emit(value: Any?) = flow.emit(value)

    fun tryEmit(value: Any?): Boolean = flow.tryEmit(value)
}

object StateFlowKt {
    @JvmStatic
    fun createFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow, mask: Int) =
        SharedFlowSink(MutableSharedFlow(replay, extraBufferCapacity, kotlinx.coroutines.channels.BufferOverflow.valueOf(onBufferOverflow.name)))
}
