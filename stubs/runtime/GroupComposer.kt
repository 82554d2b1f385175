// The Compose stand-in's composer (app.runtime.ComposeContextImpl, g1.s_2) under the readable
// compiled-form name runtime.GroupComposer: nextSlot and storeSlot are its remembered value.
package runtime

open class GroupComposer : app.runtime.ComposeContextImpl() {
    fun nextSlot(): Any? = cachedValue()
    fun storeSlot(value: Any?) = storeCachedValue(value)
}
