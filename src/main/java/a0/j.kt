package a0

import app.links.CountryListScreen
import app.ui.vpn.UiState
import kotlinx.coroutines.flow.StateFlow

/**
 * A restart block of a composable in its compiled form: it composes the function again with the
 * arguments it was called with. Kind 8 is CountryListScreen, kind 9 SpeedCardUtils.SpeedStatItem.
 */
class j(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, force: Any?) {
        if (kind == 9) return app.ui4.SpeedCardUtils.SpeedStatItem(
            first as String, second as String, third as String, fourth as c3.p0_2, fifth as c3.p0_2,
            composer as g1.o_2, g1.b_2.s(changed),
        )
        CountryListScreen(
            first as s1.p_2?,
            second as UiState,
            third as StateFlow<*>,
            fourth as Function1<*, *>,
            fifth as o1.c_2,
            composer as g1.o_2,
            g1.b_2.s(changed),
        )
    }
}
