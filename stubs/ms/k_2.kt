// kotlinx.coroutines' ChildCancelledException under its renamed name: cancels the previous child
// of app/datastore/ScopedFlowCollector's `scoped`.
package ms

import kotlinx.coroutines.CancellationException

class k_2(message: String) : CancellationException(message)
