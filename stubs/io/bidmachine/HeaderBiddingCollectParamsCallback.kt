package io.bidmachine

/*
 * Stands in for the BidMachine SDK's header-bidding parameter callback.
 */

import model.AdError

interface HeaderBiddingCollectParamsCallback {
  fun onCollectFinished(params: Map<String, String?>)
  fun onCollectFail(error: AdError)
}
