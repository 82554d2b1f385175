package app.bidding;

import app.router.BidRouter;

/** A bid request's holder: the router that its response goes to. */
public final class BidRequestHolder {
    public BidRouter router;
}
