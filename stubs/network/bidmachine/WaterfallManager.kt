// The waterfall loader's name for BidMachine's renamed waterfall manager of a format, FormatLoader
// (GamDynamicNetwork's name): one thing under two names.
package network.bidmachine

typealias WaterfallManager = FormatLoader
