package bidding

/*
 * Stands in for the BidMachine SDK's bidding errors.
 */

import model.AdError

object BidErrors {
  /** The error for a missing or bad bidding parameter. */
  @JvmStatic
  fun forParameter(name: String): AdError = AdError("Bad or missing parameter: $name")
}
