package app.shared

import app.proxy.ui.AppItem
import app.proxy.ui.AppListScreens

/** The restart block of AppListScreens.ToggleCheckbox (kind 1): composes the card again with its arguments. */
class CardRestart(
    private val modifier: s1.p_2?,
    private val app: AppItem,
    private val content: Function2<*, *, *>,
    private val onToggle: Function1<*, *>,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) =
        AppListScreens.ToggleCheckbox(modifier, app, content, onToggle, composer as g1.o_2, g1.b_2.s(changed), defaults)
}
