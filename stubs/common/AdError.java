// Stands in for BidMachine's renamed ad error (not served): a code and a message; each is reported
// to the event tracker. The ad network adapters' errors also say whether the load or the show
// failed.
package common;

public class AdError {
    public static final int LOAD_FAILED = 1;
    public static final int SHOW_FAILED = 2;

    public final int type;
    public final int code;
    public final String message;

    public AdError(final int code, final String message) {
        this(0, code, message);
    }

    public AdError(final int type, final int code, final String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    /** An error that has only a message. */
    public static AdError withMessage(final String message) {
        return new AdError(0, message);
    }

    public boolean isTrackable() {
        return true;
    }
}
