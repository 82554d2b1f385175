// Stands in for BidMachine's renamed event tracker type of a waterfall loader (not served).
package network.bidmachine

interface WaterfallEventTracker
