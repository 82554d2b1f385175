// Stands in for BidMachine's renamed mediation listener of a fullscreen ad (not served): its load,
// show and click events.
package mediation;

public interface AdShowListener extends AdCallback {
}
