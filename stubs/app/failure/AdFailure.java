// Stands in for BidMachine's renamed ad error under the name app.failure.AdFailure (not served),
// which the Ad Manager adapter in ads/adapter builds: common.AdError under another name.
package app.failure;

import common.AdError;

public final class AdFailure extends AdError {
    public AdFailure(final int type, final int code, final String message) {
        super(type, code, message);
    }

    /** A failure that has only a message. */
    public static AdFailure ofMessage(final String message) {
        return new AdFailure(0, 0, message);
    }
}
