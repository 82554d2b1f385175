// Stands in for Compose's SaverScope under its renamed name (the receiver of a save lambda).
package app.saving

fun interface SaveScope {
    fun canBeSaved(value: Any): Boolean
}
