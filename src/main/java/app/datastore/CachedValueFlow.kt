package app.datastore

/** The name under which the callers use MappedFlow: a stored value with its time to live. */
typealias CachedValueFlow = MappedFlow
