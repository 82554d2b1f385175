/*
 * Pairs a coroutine scope with one job slot that is volatile, so every thread reads its latest
 * value.
 */
package app.vpn

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopedJobHolder(scope: CoroutineScopeHolder) {

	val scope: CoroutineScope = scope

	@Volatile
	var job: Job? = null
}
