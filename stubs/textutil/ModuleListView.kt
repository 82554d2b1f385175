package textutil

/**
 * Stands in for the kotlin-stdlib read-only list view that the container's module flattening wraps
 * the module list in; it reads the list in its own order.
 */
class ModuleListView<T>(list: List<T>) : List<T> by list
