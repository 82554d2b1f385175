// An ad SDK's bid holder under the renamed name app.bidding.BidHolder: the bidder that takes an ad
// unit's items (m), when it has one.
package app.bidding

class BidHolder(@JvmField val bidder: Bidder?) {
    fun interface Bidder {
        fun m(unitId: String, items: List<Any?>): Any?
    }
}
