package fallback

/**
 * Stands in for Media3's LoadErrorHandlingPolicy.FallbackOptions under its renamed name: how many
 * locations or tracks there are and how many are excluded.
 */
class FallbackCounts(@JvmField val total: Int, @JvmField val excluded: Int)
