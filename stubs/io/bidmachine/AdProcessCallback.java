// Stands in for BidMachine's AdProcessCallback (an SDK not served): an ad object's process events.
package io.bidmachine;

public interface AdProcessCallback {
}
