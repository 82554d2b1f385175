package loaders

/** Reads the stored values, each through the mapper. */
fun loadValues(storage: Any, trim: Boolean, keepEmpty: Boolean, mapper: (Any?) -> Any?): Any =
    (storage as Iterable<*>).map { mapper(if (trim) it?.toString()?.trim() else it) }
        .filter { keepEmpty || it?.toString()?.isNotEmpty() == true }
