package model

/**
 * Stands in for an ad SDK's image given by URL.
 */
class UrlImage(@JvmField val url: String) : ImageSource
