/*
 * Launch contract taking an activity and two zero-argument tasks, plus every InterstitialAd2
 * method.
 */
package ads.show;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public interface ActivityLauncher extends InterstitialAd2 {
    void launch(Activity activity, Function0<Object> task, Function0<Object> dispatchingTask);
}
