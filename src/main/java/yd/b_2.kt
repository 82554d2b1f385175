package yd

import androidx.compose.foundation.layout.BoxScope
import app.ui.vpn.UiState
import app.ui.vpn.badgeSlotContent

/** The compiled-form name of badgeSlotContent (kind 0): the protocol badge of a BadgedBox. */
class b_2(private val state: UiState, private val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        badgeSlotContent(state).invoke(scope as BoxScope)
    }
}
