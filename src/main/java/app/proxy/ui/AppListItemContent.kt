/*
 * Builds the header card for the app list in one of two forms, chosen by variant: 0 or any other
 * value. Both forms pass searchQuery, totalCount and the value returned by selectedCount.h() to
 * AppListScreens.ItemCard. Only variant 0 can skip drawing.
 */
package app.proxy.ui

import app.theme.Dimens
import g1.f2_2
import g1.s_2
import g1.z0

class AppListItemContent(
    val searchQuery: z0,
    val totalCount: Int,
    val selectedCount: f2_2,
    val variant: Int,
) : (Any?, g1.o_2, Int) -> Unit {
    override fun invoke(
        scope: Any?,
        composer: g1.o_2,
        flags: Int,
    ) {
        when (variant) {
            0 -> {
                // Content of a lazy item
                val composerImpl = composer as s_2
                if (composerImpl.N(flags and 1, (flags and 0x11) != 16)) {
                    val selected = selectedCount.h()
                    // A defaults value of 3 sets both default bits. ItemCard therefore uses its
                    // own modifier and resolves elevation to 0f, and the 0.0f passed here has no
                    // effect.
                    AppListScreens.ItemCard(null, 0.0f, searchQuery, selected, totalCount, composerImpl, 384, 3)
                } else {
                    composerImpl.Q()
                }
            }
            else -> {
                // Content of an AnimatedVisibility
                val start = Dimens.current(composer).medium
                val end = Dimens.current(composer).medium
                val modifier = androidx.compose.foundation.layout.b_2.l(s1.m_2.a, start, 0.0f, end, 0.0f, 10)
                val selected = selectedCount.h()
                AppListScreens.ItemCard(modifier, 6f, searchQuery, selected, totalCount, composer, 432, 0)
            }
        }
    }
}
