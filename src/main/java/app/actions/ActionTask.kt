package app.actions

import app.ui6.ViewHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block launched when a holder gains focus (kind 18): it brings the holder into view. */
class ActionTask(
    private val kind: Int,
    private val holder: Any?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (holder as ViewHolder).bringIntoView()
    }
}
