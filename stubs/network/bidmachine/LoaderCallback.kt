// The waterfall loader's name for the owner of its pass, WaterfallOwner (the result handler's
// name): one thing under two names.
package network.bidmachine

typealias LoaderCallback = WaterfallOwner
