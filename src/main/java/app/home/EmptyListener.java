/*
 * Supplies a StateHandle whose dispose does nothing.
 */
package app.home;

import lifecycle.StateHandle;

public final class EmptyListener implements StateHandle {
    public EmptyListener() {
    }

    @Override
    public final void dispose() {
    }
}
