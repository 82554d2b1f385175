// Stands in for kotlinx.coroutines' BufferOverflow under the renamed name channels.BufferOverflow
// (Java code names its entries, so an enum; flows.StateFlowKt maps it to the served one by name).
package channels

enum class BufferOverflow { SUSPEND, DROP_OLDEST, DROP_LATEST }
