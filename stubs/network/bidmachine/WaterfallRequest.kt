// Stands in for BidMachine's renamed waterfall refresh request (not served): posts a pass's Result
// to the refresh address, encoded by WaterfallRequestEncoder.
package network.bidmachine

import io.bidmachine.protobuf.Waterfall
import utils.NetworkRequest

class WaterfallRequest(url: String?, result: Waterfall.Result, timeout: Int) :
    NetworkRequest(url, result, timeout, WaterfallRequestEncoder())
