package model

/**
 * Stands in for an ad SDK's solid color fill.
 */
class SolidColor(@JvmField val color: Int) : ColorFill
