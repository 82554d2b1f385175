package app.proxy.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The per-app proxy list's fixed grid items: [endContent] the space after the last card. */
object GridSingletons {
    @JvmField
    val endContent = o1.c_2(0, EndSpace(), false)

    private class EndSpace : Function3<Any?, Any?, Any?, Unit> {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?) = Spacer(Modifier.height(32.dp))
    }
}
