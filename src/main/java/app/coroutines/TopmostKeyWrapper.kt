package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Key that wraps a base key together with [safeCast]; when the base key is
 * itself a wrapper, [topmostKey] is taken from it.
 */
class TopmostKeyWrapper(
    baseKey: CoroutineContext.Key<*>,
    val safeCast: (CoroutineContext.Element) -> CoroutineContext.Element?
) : CoroutineContext.Key<CoroutineContext.Element> {
    /**
     * One level of unwrapping is enough, because a wrapper's own topmostKey is already unwrapped,
     * so nesting never grows the chain.
     */
    val topmostKey: CoroutineContext.Key<*> = (baseKey as? TopmostKeyWrapper)?.topmostKey ?: baseKey
}
