// Stands in for BidMachine's renamed network settings under the name that one of the Ad Manager
// adapter copies gives it (not served): NetworkSettings is the one class.
package network.bidmachine;

public interface AdNetworkParams {
}
