// Stands in for BidMachine's renamed mediation ad data type (not served).
package mediation;

public interface AdData {
}
