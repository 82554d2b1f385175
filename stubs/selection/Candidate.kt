package selection

/**
 * Stands in for an ad SDK's waterfall candidate: where it is placed, its priority (lower first)
 * and its weight in a draw among equal priorities.
 */
class Candidate(@JvmField val location: Any?, @JvmField val priority: Int, @JvmField val weight: Int)
