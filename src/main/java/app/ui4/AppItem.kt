package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import g1.o_2

/**
 * The surface content of [composeGroupedPanel], the composable lambda that the first commit names
 * but lacks: a column padded by [outerPadding] holding the leading row (on [borderColor], padded by
 * [leadingPadding]), the content (on [backgroundColor], padded by [contentPadding]) and the
 * trailing row (padded by [trailingPadding]). [accentColor] and [iconTint] have no view of their
 * own in the stand-in.
 */
class AppItem(
    @JvmField val outerPadding: f0.n0_2,
    @JvmField val leadingContent: Function2<o_2, Int, Unit>,
    @JvmField val trailingContent: Function2<o_2, Int, Unit>,
    @JvmField val borderColor: Long,
    @JvmField val leadingPadding: f0.n0_2,
    @JvmField val accentColor: Long,
    @JvmField val contentPadding: f0.n0_2,
    @JvmField val iconTint: Long,
    @JvmField val trailingPadding: f0.n0_2,
    @JvmField val backgroundColor: Long,
    @JvmField val content: o1.c_2,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as o_2
        Column(Modifier.padding(outerPadding.values)) {
            Row(Modifier.background(Color(borderColor)).padding(leadingPadding.values)) { leadingContent.invoke(composerImpl, 0) }
            Column(Modifier.background(Color(backgroundColor)).padding(contentPadding.values)) { content.invoke(composerImpl, 6) }
            Row(Modifier.padding(trailingPadding.values)) { trailingContent.invoke(composerImpl, 0) }
        }
        return Unit
    }
}
