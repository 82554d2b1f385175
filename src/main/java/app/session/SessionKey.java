package app.session;

/** A key that a session registry hands out for its configured id. */
public final class SessionKey {
    public final int id;

    public SessionKey(int id) {
        this.id = id;
    }
}
