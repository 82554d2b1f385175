// Compose's clickable node coroutine (a compiled suspend lambda) under the renamed name
// interaction.ReleaseInteraction: emits the release of a key press on the node's interaction source.
package interaction

import app.timeline.PressRelease
import app.timeline.PressStart
import kotlinx.coroutines.CoroutineScope

class ReleaseInteraction(
    @JvmField val node: InteractionNode,
    @JvmField val press: PressStart,
    completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.interactionSource?.tryEmit(PressRelease(press))
    }
}
