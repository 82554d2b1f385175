// Stands in for BidMachine's renamed mediation request of a fullscreen ad (not served).
package mediation;

public interface AdRequestConfig extends AdRequest {
}
