package widgets

import kotlinx.coroutines.flow.FlowCollector

/** Collects a subscriber's events, keeping the last one. */
class EventCollector(val subscriber: Any?, val kind: Int) : FlowCollector<Any?> {
    var last: Any? = null

    override suspend fun emit(value: Any?) {
        last = value
    }
}
