// Stands in for BidMachine's renamed ad lifecycle listener (not served) under the name
// callbacks.AdLifecycleListener; a full-screen ad's listener is BidMachine's io.bidmachine.q1_2.
package callbacks;

public interface AdLifecycleListener {
}
