package app.host;

/** The host's callback of a full-screen ad's show events, as the Ad Manager adapters hand them on. */
public interface HostCallback {
}
