// Stands in for BidMachine's renamed answer handler of a waterfall refresh request (not served):
// the next configuration, if the answer holds one, replaces the manager's; a failure or a cancel is
// reported to it.
package network.bidmachine

import io.bidmachine.protobuf.Waterfall
import utils.NetworkRequest

class RefreshCallback(private val manager: WaterfallManager) : NetworkRequest.Callback, NetworkRequest.CancelCallback {
    override fun onSuccess(result: Any?) {
        (result as Waterfall.Configuration?)?.let { manager.configuration = it }
    }

    override fun onFail(message: String) = manager.notifyRequestFailed("Request next waterfall failed ($message)")

    override fun onCanceled() = manager.notifyRequestFailed("Request next waterfall canceled")
}
