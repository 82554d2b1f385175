// Stands in for BidMachine's renamed load states of a network (not served) that GamDynamicNetwork
// shares among its format loaders.
package network.bidmachine;

public final class LoadStates {
}
