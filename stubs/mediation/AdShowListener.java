// Stands in for BidMachine's renamed mediation show listener (not served): the AdCallback that a
// full-screen ad's show is reported to.
package mediation;

public interface AdShowListener extends AdCallback {
}
