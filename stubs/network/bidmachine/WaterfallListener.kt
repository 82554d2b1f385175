// Stands in for BidMachine's renamed listener of a waterfall loader (not served).
package network.bidmachine

interface WaterfallListener
