package model

/**
 * Stands in for an ad SDK's background placeholder: an asset, a color or an image.
 */
interface PlaceholderSource
