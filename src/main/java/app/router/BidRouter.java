package app.router;

/** A router of bid responses: the session it routes to (EventDispatcher kinds 8, 9 and 19). */
public final class BidRouter {
    public BidSession session;
}
