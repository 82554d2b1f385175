package org.zaldetra.sdk.auction.impl

/**
 * Stands in for the Bidon SDK's auction and its price resolver (renamed internals that the merged
 * SdkServiceFactory hands out, keys 0 and 1), plain: the auction runs no rounds here, and the
 * resolver orders bids by price, highest first.
 */
class AuctionImpl {
    companion object {
        @JvmStatic val instance: AuctionImpl by lazy { AuctionImpl() }
    }
}

fun priceAuctionResolver(): Comparator<Double> = Comparator { a, b -> b.compareTo(a) }
