// Stands in for an ad SDK's renamed auction callback (auction.AuctionCallback), which a
// finished auction's scope is handed with.
package auction

interface AuctionCallback
