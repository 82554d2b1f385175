package app.state;

/** The last connection state code, read before a bid response is routed. */
public final class ConnectionStateStore {
    public static int code;
}
