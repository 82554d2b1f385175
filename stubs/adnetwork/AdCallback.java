// Stands in for BidMachine's renamed network ad callback (not served): a network ad's click and
// impression.
package adnetwork;

public interface AdCallback {
    void onClicked();

    void onImpression();
}
