package widgets

import kotlinx.coroutines.flow.Flow

/** Observes one source's flow. */
class FlowObserver(@JvmField val source: Source) {
    interface Source {
        val flow: Flow<Any?>
    }
}
