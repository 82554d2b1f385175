package cg

import kotlinx.coroutines.flow.MutableStateFlow

/** The navigation events that the navigator's content (GridItemContentLambda branch 2) follows: [c] the pending one. */
object d_2 {
    @JvmField
    val c = MutableStateFlow<ng.b_2?>(null)
}
