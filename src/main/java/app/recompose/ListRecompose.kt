package app.recompose

import app.proxy.ui.AppListScreens
import app.proxy.ui.AppsState

/** The restart block of AppListScreens.ApplicationList (kind 1): composes the list again with its arguments. */
class ListRecompose(
    private val userApplications: AppsState,
    private val systemApplications: AppsState,
    private val proxyModeState: g1.q2_2,
    private val loader: Function2<*, *, *>,
    private val onProxyModePref: Function1<*, *>,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) = AppListScreens.ApplicationList(
        userApplications, systemApplications, proxyModeState, loader, onProxyModePref, composer as g1.o_2, g1.b_2.s(changed))
}
