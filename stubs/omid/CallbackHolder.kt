package omid

/*
 * Stands in for an ad SDK's request callback: the scope and dispatchers it is told on, and the
 * last result or error told.
 */

import drawables.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import model.AdError

class CallbackHolder(@JvmField val scope: CoroutineScope, @JvmField val dispatchers: DispatcherProvider) {
  @JvmField var error: AdError? = null
  @JvmField var result: Any? = null

  fun deliver(error: AdError?, result: Any?) {
    this.error = error
    this.result = result
  }
}
