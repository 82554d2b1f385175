// Stands in for BidMachine's renamed network-adapter listener type (not served), which the adapter's
// callback forwarders implement.
package network.bidmachine;

public interface DependencyContainer {
}
