/*
 * Forwards each result to the holder's activity launcher by launching with that value; the
 * launcher is read at call time, and if it is still unset an IllegalStateException is thrown.
 */
package app.dispose;

import launcher.ActivityLauncher;
import launcher.ResultCallbackBase;

public final class ResultCallback extends ResultCallbackBase {
    public final LauncherHolder launcher;

    public ResultCallback(LauncherHolder launcherHolder) {
        this.launcher = launcherHolder;
    }

    @Override
    public final void onResult(Object obj) {
        ActivityLauncher activityLauncher = this.launcher.launcher;
        if (activityLauncher == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        activityLauncher.launch(obj);
    }
}
