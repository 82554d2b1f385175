// Stands in for BidMachine's renamed network-adapter listener type (not served), which the adapter's
// callback forwarders implement; the Ad Manager adapters name it forwarding.ForwardedAdListener.
package network.bidmachine;

public interface DependencyContainer extends forwarding.ForwardedAdListener {
}
