// Stands in for BidMachine's renamed mediation ad request type (not served).
package mediation;

public interface AdRequest {
}
