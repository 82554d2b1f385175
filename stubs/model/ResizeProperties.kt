package model

/**
 * Stands in for the IAB MRAID resize properties of an ad view.
 */
class ResizeProperties(@JvmField val width: Int, @JvmField val height: Int)
