package app.keys;

/** The holder whose monitor guards a session key's hand-over (EventDispatcher kind 9). */
public final class SessionKeyHolder {
}
