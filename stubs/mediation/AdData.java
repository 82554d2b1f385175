// Stands in for BidMachine's renamed mediation ad data (not served) that an ad controller loads with.
package mediation;

public interface AdData {
}
