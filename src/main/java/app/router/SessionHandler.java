package app.router;

import java.util.ArrayList;
import java.util.List;

/** The events that a bid session posts for its listeners, each with its event number. */
public final class SessionHandler {
    public final List<Object[]> events = new ArrayList<>();

    public synchronized void post(int event, Object callback) {
        events.add(new Object[] {event, callback});
    }
}
