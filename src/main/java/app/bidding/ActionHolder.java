package app.bidding;

/** Holds the action that an ad bridge delegates to (EventDispatcher kind 7). */
public final class ActionHolder {
    public Object action;
}
