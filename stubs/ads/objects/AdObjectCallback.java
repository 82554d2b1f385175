// Stands in for BidMachine's renamed ad object callback (an SDK not served).
package ads.objects;

public interface AdObjectCallback {
}
