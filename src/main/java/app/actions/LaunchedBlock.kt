package app.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import settings.SettingsModel

/**
 * The suspend block that TaskRunner launches: kind 14 saves the settings model; built from a
 * compiled suspend block, it runs that block.
 */
class LaunchedBlock private constructor(
  private val block: Function1<*, *>?,
  private val kind: Int,
  private val target: Any?,
) {
  constructor(kind: Int, target: Any?, continuation: Continuation<*>?) : this(null, kind, target)

  constructor(block: Function1<*, *>, continuation: Continuation<*>?) : this(block, -1, null)

  suspend fun run(scope: CoroutineScope): Any? {
    val body = block
    if (body != null) {
      return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        (body as Function1<Continuation<Any?>, Any?>).invoke(continuation)
      }
    }
    if (kind == 14) {
      (target as SettingsModel).save()
    }
    return Unit
  }
}
