package model

/**
 * Stands in for an ad SDK's image source: encoded data or a URL.
 */
interface ImageSource
