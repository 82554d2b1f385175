package model

/**
 * Stands in for an ad SDK's image given as Base64 data.
 */
class EncodedImage(@JvmField val data: String) : ImageSource
