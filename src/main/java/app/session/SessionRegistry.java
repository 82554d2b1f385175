package app.session;

import java.util.LinkedHashMap;
import java.util.Map;

/** The registry of a bid session's keys: its configured key, and what was dispatched under each key. */
public final class SessionRegistry {
    public SessionKey config = new SessionKey(0);
    public final Map<SessionKey, Object> dispatched = new LinkedHashMap<>();

    public SessionKey createKey(int id) {
        return new SessionKey(id);
    }

    public synchronized void dispatch(SessionKey key, int code, Object task) {
        dispatched.put(key, task);
    }
}
