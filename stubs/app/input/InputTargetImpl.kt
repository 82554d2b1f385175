// Compose UI's pointer input node under the renamed name app.input.InputTargetImpl: awaitScope runs a
// block in its event scope (awaitPointerEventScope's compiled form).
package app.input

import app.ads.coroutines.ContextBlock

class InputTargetImpl : InputTarget {
    @JvmField
    val handler = PointerHandler()

    suspend fun awaitScope(block: ContextBlock): Any? = block.run(handler)
}
