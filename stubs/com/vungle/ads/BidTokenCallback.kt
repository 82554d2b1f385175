package com.vungle.ads

/**
 * Stands in for the Vungle SDK's bid token callback.
 */
interface BidTokenCallback {
  fun onBidTokenCollected(token: String)
  fun onBidTokenError(error: String)
}
