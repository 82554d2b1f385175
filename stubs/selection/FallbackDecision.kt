package selection

/**
 * Stands in for Media3's LoadErrorHandlingPolicy.FallbackSelection under its renamed name: the
 * fallback type, how long to exclude, and a third value that the caller passes on.
 */
class FallbackDecision(@JvmField val type: Int, @JvmField val exclusionDurationMs: Long, @JvmField val extra: Int)
