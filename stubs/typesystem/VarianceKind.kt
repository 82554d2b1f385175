package typesystem

/**
 * Stands in for kotlin-reflect's type-system Variance.
 */
enum class VarianceKind { INVARIANT, IN_VARIANCE, OUT_VARIANCE }
