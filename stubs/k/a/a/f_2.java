// Stand-in for the router of a Cicerone-style navigation library (a renamed library class that no
// reachable registry serves), under the name that the app imports. Commands go to the navigator, a
// FragmentActivity and the container that shows the screens; until one is set they wait, in order.
// c() goes back one screen (finishing the activity at the first), d() finishes the chain (the
// activity), f(screen) makes the screen the only one.
package k.a.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final List<Runnable> pending = new ArrayList<>();
    private FragmentActivity activity;
    private int containerId;

    public synchronized void setNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        if (activity != null) {
            for (Runnable command : pending) {
                command.run();
            }
            pending.clear();
        }
    }

    private synchronized void execute(Runnable command) {
        if (activity == null) {
            pending.add(command);
        } else {
            command.run();
        }
    }

    public void c() {
        execute(() -> {
            FragmentManager manager = activity.getSupportFragmentManager();
            List<Fragment> shown = manager.getFragments();
            if (shown.size() > 1) {
                manager.beginTransaction().remove(shown.get(shown.size() - 1)).commitNow();
            } else {
                activity.finish();
            }
        });
    }

    public void d() {
        execute(() -> activity.finish());
    }

    public void f(g_2 screen) {
        execute(() -> {
            FragmentManager manager = activity.getSupportFragmentManager();
            for (Fragment fragment : manager.getFragments()) {
                manager.beginTransaction().remove(fragment).commitNow();
            }
            manager.beginTransaction().add(containerId, screen.getFragment(), screen.getClass().getName()).commitNow();
        });
    }
}
