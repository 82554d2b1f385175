/*
 * Adds attaching to an activity and resuming on top of Pausable's pause.
 */
package ads.show;

import android.app.Activity;

public interface ActivityLifecycleHandler extends Pausable {
    void attach(Activity activity);

    void resume();
}
