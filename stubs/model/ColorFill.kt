package model

/**
 * Stands in for an ad SDK's (native-ad background) color fill: a solid color or a gradient.
 */
interface ColorFill
