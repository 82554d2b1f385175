package app.response;

/** A bid response that a session receives (EventDispatcher kind 8). */
public final class BidResponse {
}
