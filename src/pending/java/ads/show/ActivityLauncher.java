package ads.show;

import android.app.Activity;

import app.tasks.DispatchingTask;

import app.ads.coroutines.DispatchTask;

public interface ActivityLauncher extends InterstitialAd2 {
    /**
     * The activity is given on each call, together with both kinds of task.
     */
    void launch(Activity activity, DispatchTask task, DispatchingTask dispatchingTask);
}
