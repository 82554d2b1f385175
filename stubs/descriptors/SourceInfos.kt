package descriptors

/**
 * Stands in for kotlin-reflect's SourceElement constants.
 */
object SourceInfos {
  @JvmField val NONE: SourceInfo = object : SourceInfo {
    override fun toString(): String = "NO_SOURCE"
  }
}
