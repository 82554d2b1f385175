package model

/**
 * Stands in for an ad SDK's error value: a message.
 */
class AdError(@JvmField val message: String) {
  override fun toString(): String = message
}
