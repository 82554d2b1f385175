// Stands in for BidMachine's renamed event configuration type (not served).
package network.bidmachine;

public interface EventConfig {
}
