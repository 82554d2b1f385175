// Stands in for BidMachine's renamed unified full-screen ad of a network (an SDK not served).
package ads.unified;

public interface FullscreenAdHandle {
}
