// Stands in for an ad-measurement SDK's renamed foreground listener (not served).
package ad.measurement;

public interface ForegroundListener {
    void onForegroundChanged(boolean foreground);
}
