// Stands in for BidMachine's renamed ad error (not served): a code and a message; each is reported
// to the event tracker.
package common;

public class AdError {
    public final int code;
    public final String message;

    public AdError(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError withMessage(final String message) {
        return new AdError(0, message);
    }

    public boolean isTrackable() {
        return true;
    }
}
