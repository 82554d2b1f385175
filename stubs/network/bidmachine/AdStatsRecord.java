// Stands in for BidMachine's renamed network type (not served) that GamDynamicNetwork implements.
package network.bidmachine;

public interface AdStatsRecord {
}
