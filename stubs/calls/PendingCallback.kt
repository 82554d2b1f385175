package calls

/*
 * Stands in for a renamed merged coroutine lambda of an ad SDK; kind 25, the one built here, tells
 * the callback of the error (or result).
 */

import kotlinx.coroutines.CoroutineScope
import model.AdError
import omid.CallbackHolder

class PendingCallback(
  @JvmField val callback: CallbackHolder,
  @JvmField val error: AdError?,
  @JvmField val result: Any?,
  @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    callback.deliver(error, result)
  }
}
