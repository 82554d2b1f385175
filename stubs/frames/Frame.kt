package frames

/**
 * Stands in for an ad SDK's (IAB MRAID) view frame: position and size.
 */
class Frame {
  @JvmField var x = 0
  @JvmField var y = 0
  @JvmField var width = 0
  @JvmField var height = 0
}
