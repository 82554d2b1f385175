// kotlin's CoroutineContext.Element under the renamed name contextapi.ContextElement.
package contextapi

typealias ContextElement = kotlin.coroutines.CoroutineContext.Element
