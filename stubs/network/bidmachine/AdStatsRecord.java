// Stands in for BidMachine's renamed network type (not served) that a full-screen controller holds
// its network as: GamDynamicNetwork is one.
package network.bidmachine;

public interface AdStatsRecord {
}
