package ad.display

/**
 * Stands in for an ad SDK's media load modes: download first, or stream.
 */
enum class LoadMode {
  PRELOAD,
  STREAM,
}
