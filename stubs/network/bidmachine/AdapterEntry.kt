// The waterfall loader's name for BidMachine's renamed network ad, InternalAd (the result handler's
// name): one thing under two names.
package network.bidmachine

typealias AdapterEntry = InternalAd
