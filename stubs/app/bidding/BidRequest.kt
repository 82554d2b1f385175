// An ad SDK's bid request under the renamed name app.bidding.BidRequest: its items.
package app.bidding

class BidRequest(private val items: List<Any?>) {
    fun items(): List<Any?> = items
}
