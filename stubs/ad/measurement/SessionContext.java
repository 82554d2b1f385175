// Stands in for an ad-measurement SDK's renamed session context (not served): the session's id.
package ad.measurement;

public class SessionContext {
    public final String sessionId;

    public SessionContext(final String sessionId) {
        this.sessionId = sessionId;
    }
}
