// A value provider registered with Compose's SaveableStateRegistry, under the renamed name
// saveable.RegistryEntry: saveState gives the values to save.
package saveable

fun interface RegistryEntry {
    fun saveState(): List<Any?>
}
