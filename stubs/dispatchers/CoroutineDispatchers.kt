// Stands in for an ad SDK's renamed set of coroutine dispatchers (dispatchers.CoroutineDispatchers).
package dispatchers

interface CoroutineDispatchers
