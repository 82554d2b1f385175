// kotlinx.coroutines' ChannelFlowTransformLatest under its renamed name: the transform that
// app/datastore/ScopedFlowCollector's `scoped` runs for each new value (through ms.h_2).
package ms

import kotlinx.coroutines.flow.FlowCollector

class j(@JvmField val transform: suspend FlowCollector<Any?>.(Any?) -> Unit)
