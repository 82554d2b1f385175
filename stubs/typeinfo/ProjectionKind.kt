package typeinfo

/**
 * Stands in for kotlin-reflect's KVariance: a type projection's kind.
 */
enum class ProjectionKind { INVARIANT, IN, OUT }
