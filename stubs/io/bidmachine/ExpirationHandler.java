// Stands in for BidMachine's ExpirationHandler (not served): its Listener is what an ad that can
// expire is to it (the banner owners of the Ad Manager listener).
package io.bidmachine;

public final class ExpirationHandler {
    private ExpirationHandler() {
    }

    public interface Listener {
    }
}
