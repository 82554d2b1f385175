package app.proxy.ui

/** The restart block of AppListScreens.ItemCard: composes the header card again with its arguments. */
class ItemCardRestart(
    private val modifier: s1.p_2?,
    private val elevation: Float,
    private val searchQuery: g1.z0,
    private val selectedCount: Int,
    private val totalCount: Int,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) = AppListScreens.ItemCard(
        modifier, elevation, searchQuery, selectedCount, totalCount, composer as g1.o_2, g1.b_2.s(changed), defaults)
}
