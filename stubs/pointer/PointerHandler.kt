// Stands in for Compose's pointer-input handler under the renamed name that
// app/background/TaskCoroutine (kind 2) resumes: awaiter is the pending wait for an event.
package pointer

import kotlin.coroutines.Continuation

class PointerHandler {
    var awaiter: Continuation<Any?>? = null
}
