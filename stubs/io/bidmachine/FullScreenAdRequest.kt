// Stands in for BidMachine's FullScreenAdRequest and its parameters (an SDK not served): a request
// holds the parameters that it is built with.
package io.bidmachine

open class FullScreenAdRequestParameters

open class FullScreenAdRequest(val parameters: FullScreenAdRequestParameters)
