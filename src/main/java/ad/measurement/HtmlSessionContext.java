package ad.measurement;

/**
 * Session context for HTML-based ad sessions.
 */
public final class HtmlSessionContext extends SessionContext {

    /**
     * Constructs an HTML session context.
     * @param sessionId Identifier of the session.
     */
    public HtmlSessionContext(final String sessionId) {
        // Adds nothing to the base context; only the type tells HTML sessions apart.
        super(sessionId);
    }

}
