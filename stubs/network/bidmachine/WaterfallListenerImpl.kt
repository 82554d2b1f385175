// Stands in for BidMachine's renamed waterfall listener that a loader is built with (not served).
package network.bidmachine

class WaterfallListenerImpl : WaterfallListener
