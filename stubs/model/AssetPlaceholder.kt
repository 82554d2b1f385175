package model

/**
 * Stands in for an ad SDK's placeholder taken from a named asset.
 */
class AssetPlaceholder(@JvmField val name: String) : PlaceholderSource
