package app.recompose

import app.proxy.ui.AppListScreens

/** The restart block of AppListScreens.ScopeTabs (kind 1): composes the tabs again with their arguments. */
class TabsRecompose(private val proxyModeState: g1.q2_2, private val onProxyModePref: Function1<*, *>, private val changed: Int, private val kind: Int) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) =
        AppListScreens.ScopeTabs(proxyModeState, onProxyModePref, composer as g1.o_2, g1.b_2.s(changed))
}
