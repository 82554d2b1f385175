// Compose's SaverScope under the renamed name saveable.SaverContext: whether a value can be saved.
package saveable

fun interface SaverContext {
    fun canBeSaved(value: Any): Boolean
}
