// Stands in for BidMachine's renamed listener of a network ad's show events (not served), which the
// callback forwarders are.
package forwarding;

public interface ForwardedAdListener {
}
