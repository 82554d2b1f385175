// Stands in for BidMachine's renamed mediation ad request (not served) that an ad controller loads.
package mediation;

public interface AdRequest {
}
