package app.router;

import app.response.BidResponse;

/** The event that tells a session's listeners of a bid response. */
public final class BidResponseCallback {
    public final BidResponse response;

    public BidResponseCallback(BidResponse response) {
        this.response = response;
    }
}
