package drawables

/*
 * Stands in for an ad SDK's dispatcher provider.
 */

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
  fun dispatcher(): CoroutineDispatcher
}
