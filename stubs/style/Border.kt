package style

/**
 * Stands in for an ad SDK's view border: width in pixels and color.
 */
class Border(@JvmField val width: Int, @JvmField val color: Int)
