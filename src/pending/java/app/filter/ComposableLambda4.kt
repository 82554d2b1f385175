/*
 * Implements a four-argument content function whose kind selects one of three actions. Kinds 0 and
 * 2 fill change bits in the arg4 flags from the composer, skip when the composer allows it, and
 * otherwise forward arg1 with captured content; kind 1 writes four ints into a captured rectangle
 * and reports it with a view.
 */
package app.filter

import functions.ContentFunction4
import graphics.RectReporter
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlock
import node.ViewNode
import runtime.ContentComposer
import runtime.ContentComposerImpl

class ComposableLambda4(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(4),
    ContentFunction4 {
    override fun invokeContent(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val s = arg1 as String
                val content = arg2 as Function2<ContentComposer, Int, Unit>
                val composer = arg3 as ContentComposer
                val flags = (arg4 as Number).toInt()
                var mask = flags
                // Bits 0xE and 0x70 are filled from the composer only when the caller left them
                // clear: flags 0x80 with s and content unchanged give 0x80|2|0x10 = 0x92, which
                // passes the skip test below when canSkip holds.
                if (flags and 0xE == 0) {
                    mask = flags or if ((composer as ContentComposerImpl).hasChanged(s)) 4 else 2
                }
                if (flags and 0x70 == 0) {
                    mask = mask or if ((composer as ContentComposerImpl).hasChangedInstance(content)) 0x20 else 0x10
                }
                if (mask and 0x2DB == 0x92 && (composer as ContentComposerImpl).canSkip()) {
                    composer.skipRemaining()
                } else {
                    val parent = first as String
                    val host = second as AppListContent
                    val composer2 = composer as ContentComposerImpl
                    composer2.openGroup(645671963)
                    // The key joins the captured parent and s, so home and list give home:list,
                    // and it is recorded in host.keys before state is provided under it.
                    val key = "$parent:$s"
                    host.keys.add(key)
                    host.stateHolder.provideState(key, content, composer2, (mask and 0x70) or 0x200)
                    composer2.closeGroup(false)
                }
                return Unit
            }

            1 -> {
                val rl = (arg1 as Number).toInt()
                val pb = (arg2 as Number).toInt()
                val re = (arg3 as Number).toInt()
                val be = (arg4 as Number).toInt()
                val rect = (first as RectReporter).rect
                // The rectangle is set before report so the target receives the new bounds in that
                // same object.
                rect.set(rl, pb, re, be)
                (first as RectReporter)
                    .target
                    .report(
                        (first as RectReporter).token,
                        (second as ViewNode).view,
                        (first as RectReporter).rect
                    )
                return Unit
            }

            else -> {
                val s = arg1 as String
                val composer = arg3 as ContentComposer
                val flags = (arg4 as Number).toInt()
                // Same rule as kind 0 for s alone: flags 0x80 with s unchanged give 0x82, which
                // survives mask 0x28B and skips; otherwise the low change bits are forwarded with
                // 0x30 set.
                val mask = if (flags and 0xE == 0) {
                    flags or if ((composer as ContentComposerImpl).hasChanged(s)) 4 else 2
                } else {
                    flags
                }
                if (mask and 0x28B == 0x82 && (composer as ContentComposerImpl).canSkip()) {
                    composer.skipRemaining()
                } else {
                    (first as ComposableBlock).call(
                        s,
                        second as ComposableBlock,
                        composer,
                        (mask and 0xE) or 0x30
                    )
                }
                return Unit
            }
        }
    }
}
