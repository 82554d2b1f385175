// Stands in for BidMachine's renamed network error (not served), under the name that the Ad Manager
// listeners of app/ads/adapters build: common.AdError under another name.
package errors;

import common.AdError;

public final class NetworkError extends AdError {
    public NetworkError(final int type, final int code, final String message) {
        super(type, code, message);
    }
}
