// DataStore's queued update message (Message.Update) under the renamed name storage.UpdateRequest:
// the transform and the deferred that acknowledges it.
package storage

import kotlinx.coroutines.CompletableDeferred

class UpdateRequest(@JvmField val transform: suspend (Any?) -> Any?, @JvmField val ack: CompletableDeferred<Any?>)
