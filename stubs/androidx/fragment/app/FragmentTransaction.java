// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment, an AAR that no
// reachable registry serves): adds, replaces and removes fragments, applied on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> {
            for (Fragment old : new ArrayList<>(manager.fragments)) {
                if (old.containerId == containerViewId) {
                    manager.remove(old);
                }
            }
            manager.add(containerViewId, fragment, tag);
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public void commitNow() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }

    /** Applied on the next turn of the main looper, as the real commit is. */
    public int commit() {
        manager.host.getWindow().getDecorView().post(this::commitNow);
        return 0;
    }
}
