package io.bidmachine

/**
 * Stands in for the BidMachine SDK's network ad unit: its mediation parameters.
 */
open class NetworkAdUnit {
  @JvmField val mediationParameters = HashMap<String, String>()

  fun getMediationParameter(key: String): String? = mediationParameters[key]
}
