// Stands in for an ad SDK's auction entry under the renamed name bidding.AuctionEntry: its unit's
// price (SortComparator kind 18 sorts entries by it, highest first).
package bidding

class AuctionEntry(@JvmField val unit: Unit) {
    class Unit(private val price: Double) {
        fun getPrice(): Double = price
    }
}
