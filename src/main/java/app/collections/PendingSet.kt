package app.collections

/** The updates that have come in and wait to be handled, each once. */
class PendingSet : LinkedHashSet<Any?>()
