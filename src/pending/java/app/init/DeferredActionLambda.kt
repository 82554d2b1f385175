/*
 * Runs one of two actions, chosen by mode, each time it is invoked with no arguments. Mode 0 hands
 * the key of a RadioGroupItem, together with four captured values, to a g0_2 block passed to
 * b0_2.E with the scope. Any other mode copies its values onto a p1.a_2 handler and may reset the
 * g field of that handler.
 */
package app.init

import app.ads.coroutines.g0_2
import io.sentry.g3_2
import `is`.b0_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Deferred actions; [mode] picks the action.
 */
class DeferredActionLambda(
    val target: Any?,
    val scope: Any?,
    val group: Any?,
    val ref: java.io.Serializable?,
    val callback: Any?,
    val extra: Any?,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val config = target as RadioGroupItem
                val scope = scope as CoroutineScope
                val handleSession = group as w4.g_2
                val ref = ref as Ref.ObjectRef<*>
                val callback = callback as Function0<*>
                val item = extra as b5.e_2
                val result = config.optKey
                // Only optKey is taken from the item, and the block receives it alongside
                // handleSession, ref, callback and item.
                b0_2.E(scope, null, null, g0_2(handleSession, ref, result, callback, item, null, 2), 3)
            }
            else -> {
                val handler = target as p1.a_2
                val eventHandler = scope as p1.i_2
                val binding = group as p1.e_2
                val eventType = ref as String?
                val timeoutMs = extra as Array<Any?>
                // needsSubscribe must be computed before c and d are overwritten, because
                // afterwards both comparisons would be false. For example, a new eventType with
                // the same binding makes it true.
                val needsSubscribe = handler.c !== binding || handler.d != eventType
                handler.c = binding
                if (handler.d != eventType) {
                    handler.d = eventType
                }
                handler.b = eventHandler
                handler.e = callback
                handler.f = timeoutMs
                // g is cleared before a() runs. Nothing happens here when g is already null, even
                // if the binding changed.
                if (handler.g != null && needsSubscribe) {
                    (handler.g as g3_2).Z()
                    handler.g = null
                    handler.a()
                }
            }
        }
    }
}
