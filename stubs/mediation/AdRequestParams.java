// Stands in for BidMachine's renamed network settings under the name that the Ad Manager adapter in
// ads/gam gives it (not served): network.bidmachine.NetworkSettings is the one class.
package mediation;

public interface AdRequestParams {
}
