package app.router;

import android.view.Surface;

import app.response.BidResponse;
import app.session.SessionRegistry;

/**
 * A bid session: the last response, the events posted to its listeners, its key registry and the
 * surface its output goes to.
 */
public final class BidSession {
    public BidResponse response;
    public final SessionHandler handler = new SessionHandler();
    public SessionRegistry registry;
    public Surface outputSurface;

    public void setOutputSurface(Surface surface) {
        this.outputSurface = surface;
    }
}
