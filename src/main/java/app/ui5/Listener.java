package app.ui5;

import app.ui2.BaseScreen;

/**
 * Receives a {@link BaseScreen}.
 */
public interface Listener {

    /**
     * @param screen The screen passed to the listener.
     */
    void onChanged(BaseScreen screen);
}
