// Stands in for BidMachine's renamed adapter parameters (not served) that a network ad of
// app/ads/adapters is created with and builds its requests from.
package adnetwork;

import java.util.Map;

public final class AdapterParams {
    public final Map<String, String> params;

    public AdapterParams(final Map<String, String> params) {
        this.params = params;
    }
}
