// Stands in for Compose's SaveableStateRegistry under its renamed name: saveAll (performSave)
// collects the values of the registered providers; the stand-in's callers register none.
package app.saveable

class StateRegistry {
    private val providers = LinkedHashMap<String, List<() -> Any?>>()

    fun saveAll(): Map<String, List<Any?>> = providers.mapValues { (_, list) -> list.map { it() } }
}
