/*
 * Implements a two-argument composable wrapper that re-invokes one captured call: kind 0 renders a
 * screen on the captured AppListContent, and any other kind shows a popup, each passing the
 * captured values together with composerDefault and defaultChanged.
 */
package app.filter

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlock
import popups.PopupHost
import popups.PopupOptions
import popups.PopupPosition
import runtime.ContentComposer
import runtime.RecomposeFlags
import screens.Screen

class ComposeLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val composerDefault: ComposableBlock,
    @JvmField val changed: Int,
    @JvmField val defaultChanged: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {

    /**
     * The second argument is only read as a Number and discarded; both branches instead pass
     * changed with its lowest bit set through RecomposeFlags.updateFlags, and the call returns
     * Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as ContentComposer
                (arg2 as Number).toInt()
                (first as AppListContent).renderScreen(
                    second as String,
                    third as Screen,
                    composerDefault,
                    composer,
                    RecomposeFlags.updateFlags(changed or 1),
                    defaultChanged
                )
            }

            else -> {
                val composer2 = arg1 as ContentComposer
                (arg2 as Number).toInt()
                PopupHost.showPopup(
                    first as PopupPosition,
                    second as Function0<Any?>,
                    third as PopupOptions,
                    composerDefault,
                    composer2,
                    RecomposeFlags.updateFlags(changed or 1),
                    defaultChanged
                )
            }
        }
        return Unit
    }
}
