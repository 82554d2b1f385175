// A read-only view of a state flow (Compose's StateFlow wrapper of the first commit's merged
// classes): value the flow's current value.
package state

class FlowView(@JvmField val flow: kotlinx.coroutines.flow.StateFlow<*>, @JvmField val kind: Int) {
    val value: Any? get() = flow.value
}
