// An ad SDK's bid settings under the renamed name app.bidding.BidSettings: its ad unit (id).
package app.bidding

class BidSettings(@JvmField val unit: Unit) {
    class Unit(@JvmField val id: String)
}
