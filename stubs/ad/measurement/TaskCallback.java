// Stands in for an ad SDK's renamed completion callback of prioritised requests (not served).
package ad.measurement;

public interface TaskCallback {
    void onComplete(boolean silent);
}
