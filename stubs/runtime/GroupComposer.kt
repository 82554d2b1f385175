// Compose runtime's ComposerImpl under the readable compiled-form name that the Java lambdas
// cast to (changed, changedInt, shouldExecute, startGroup, endGroup, skipToGroupEnd, and the
// remembered value of the current slot: nextSlot, storeSlot): the base of
// the stand-in's composer g1.s_2, which implements them.
package runtime

abstract class GroupComposer : app.compose.runtime.ComposeContextImpl(), ComposerApi {
    abstract fun changed(value: Any?): Boolean
    abstract fun changedInt(value: Int): Boolean
    abstract fun shouldExecute(changed: Int, shouldCompose: Boolean): Boolean
    abstract fun skipToGroupEnd()
    abstract fun endGroup(isNode: Boolean)
    abstract fun nextSlot(): Any?
    abstract fun storeSlot(value: Any?)
}
