/*
 * Implements a two-argument lambda whose kind selects among eight actions on three captured
 * values. Most kinds take arg1 as a composer and forward the captured values to a composable call,
 * while kind 2 takes arg1 as a replay recorder and arg2 as a timestamp. Kinds 0, 1 and 4 read
 * change flags from arg2 and may skip, whereas kinds 3, 5, 6 and 7 ignore arg2 and pass constant
 * flags through RecomposeFlags.updateFlags. Every branch returns Unit.
 */
package app.filter

import android.graphics.Bitmap
import androidx.compose.ui.platform.AndroidComposeView
import callbacks.DeferredContent
import dialogs.DialogContent
import functions.ContentFunction4
import io.sentry.android.replay.ReplayIntegration
import io.sentry.h5_2
import io.sentry.j0_2
import io.sentry.q3_2
import java.io.File
import java.io.FileOutputStream
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lambdas.ComposableBlock
import lists.ListContent
import modifiers.UiModifier
import node.NodeOwner
import platform.LocalsProvider
import platform.PlatformServices
import popups.DialogOptions
import runtime.ContentComposer
import runtime.ContentComposerImpl
import runtime.RecomposeFlags
import scopes.ContentScope
import screens.Screen

class ContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Stores content as second and factory as third with kind 7, so the final branch hands
     * ListContent.render the list, factory and content in that order; the Int argument is ignored.
     */
    constructor(list: List<ComposableBlock>, factory: ComposableBlock, content: ComposableBlock, unused: Int) : this(
        first = list,
        second = content,
        third = factory,
        kind = 7
    )

    /**
     * Same as the primary constructor but requires third to be a DeferredContent; the Int argument
     * is ignored.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: DeferredContent,
        unused: Int,
        kind: Int
    ) : this(
        first = first,
        second = second,
        third = third,
        kind = kind
    )

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as ContentComposer
                val flags = (arg2 as Number).toInt()
                // Skips only when flag bits 0xB equal 2 and the composer allows it: flags 2 can
                // skip, flags 3 never do.
                if ((flags and 0xB) == 2 && (composer as ContentComposerImpl).canSkip()) {
                    composer.skipRemaining()
                } else {
                    val scope = first as AppListContent

                    scope.stateHolder.provideState(
                        second as String,
                        third as ComposableBlock,
                        composer,
                        0x200
                    )
                }
                return Unit
            }

            1 -> {
                val composer3 = arg1 as ContentComposer
                val flags2 = (arg2 as Number).toInt()
                // Same skip test as kind 0; otherwise the captured four-argument function receives
                // scope and screen with fixed flags 0x48.
                if ((flags2 and 0xB) == 2 && (composer3 as ContentComposerImpl).canSkip()) {
                    composer3.skipRemaining()
                } else {
                    (first as ContentFunction4).invokeContent(
                        second as ContentScope,
                        third as Screen,
                        composer3,
                        0x48
                    )
                }
                return Unit
            }

            2 -> {
                val recorder = arg1 as io.sentry.android.replay.i_2
                val timestamp = (arg2 as Number).toLong()
                val bitmap = first as Bitmap
                // The screen name comes from the shared ref and may be null; the frame below is
                // written only when recorder.m() is non-null and the bitmap is not recycled, as a
                // file named after the timestamp, such as 42.jpg, encoded at the configured
                // screenshotQuality and then added to recorder.i_3 with timestamp and screen.
                val screen = (second as Ref.ObjectRef<*>).element as String?
                if (recorder.m() != null && !bitmap.isRecycled) {
                    val dir = recorder.m()
                    dir?.mkdirs()
                    val file =
                        File(recorder.m(), "$timestamp.jpg")
                    // createNewFile leaves an existing file in place and FileOutputStream then
                    // truncates it, so a repeated timestamp overwrites the earlier frame.
                    file.createNewFile()
                    FileOutputStream(file).use { output ->
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            recorder.b.getSessionReplay().e.screenshotQuality,
                            output
                        )
                        output.flush()
                    }
                    recorder.i_3.add(io.sentry.android.replay.j(file, timestamp, screen))
                }
                val integration = third as ReplayIntegration
                // This part runs whether or not a frame was written, and only when integration.m
                // is an n_2; a null d throws UninitializedPropertyAccessException.
                if (integration.m is io.sentry.android.replay.capture.n_2) {
                    val options: h5_2 =
                        integration.d ?: throw UninitializedPropertyAccessException("options")
                    // z() is called when the connection status is DISCONNECTED, or else when e.v()
                    // is non-null and its b reports true for All, or failing that for Replay; a
                    // null e skips the call.
                    if (options.getConnectionStatusProvider()
                            .a() != j0_2.DISCONNECTED
                    ) {
                        val capture: q3_2? = integration.e
                        val limiter = capture?.v()
                        if (limiter != null && limiter.b(io.sentry.l_2.All)) {
                            integration.z()
                        } else {
                            val capture2: q3_2? = integration.e
                            if (capture2 != null) {
                                val gate = capture2.v()
                                if (gate != null && gate.b(io.sentry.l_2.Replay)) {
                                    integration.z()
                                }
                            }
                        }
                    } else {
                        integration.z()
                    }
                }
                return Unit
            }

            3 -> {
                val composer5 = arg1 as ContentComposer
                (arg2 as Number).toInt()
                val factory = first as Function1<Any?, Any?>
                val modifier = second as UiModifier

                val content = third as Function1<Any?, Unit>
                androidx.compose.ui.viewinterop.a_2.a(
                    factory,
                    modifier,
                    content,
                    composer5,
                    RecomposeFlags.updateFlags(1)
                )
                return Unit
            }

            4 -> {
                val composer6 = arg1 as ContentComposer
                val flags = (arg2 as Number).toInt()
                // changed is false only when the low two bits equal 2, so flags 2 give false and
                // flags 3 give true; shouldRun also receives bit 0.
                val changed = (flags and 0x3) != 0x2
                val composer7 = composer6 as ContentComposerImpl
                if (composer7.shouldRun(flags and 0x1, changed)) {
                    LocalsProvider.provide(
                        first as AndroidComposeView,
                        second as PlatformServices,
                        third as Function2<ContentComposer, Int, Unit>,
                        composer7,
                        0
                    )
                } else {
                    composer7.skipRemaining()
                }
                return Unit
            }

            5 -> {
                val composer8 = arg1 as ContentComposer
                (arg2 as Number).toInt()
                // Same provider call as kind 4 but with a NodeOwner and no skip check.
                LocalsProvider.provide(
                    first as NodeOwner,
                    second as PlatformServices,
                    third as Function2<ContentComposer, Int, Unit>,
                    composer8,
                    RecomposeFlags.updateFlags(1)
                )
                return Unit
            }

            6 -> {
                val composer9 = arg1 as ContentComposer
                (arg2 as Number).toInt()
                DialogContent.showDialog(
                    first as Function0<Unit>,
                    second as DialogOptions,
                    third as ComposableBlock,
                    composer9,
                    RecomposeFlags.updateFlags(385)
                )
                return Unit
            }

            else -> {
                val composer10 = arg1 as ContentComposer
                (arg2 as Number).toInt()
                // Third and second are swapped back here, matching the order in which the kind-7
                // constructor stored them.
                ListContent.render(
                    first as List<ComposableBlock>,
                    third as ComposableBlock,
                    second as ComposableBlock,
                    composer10,
                    RecomposeFlags.updateFlags(441)
                )
                return Unit
            }
        }
    }
}
