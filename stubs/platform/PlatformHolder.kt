package platform

/**
 * Stands in for OkHttp's platform holder: the current platform, once initialized.
 */
object PlatformHolder {
  @JvmField var current: Any? = null
}
