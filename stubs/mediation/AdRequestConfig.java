// Stands in for BidMachine's renamed mediation request of a full-screen ad (not served): an AdRequest.
package mediation;

public interface AdRequestConfig extends AdRequest {
}
