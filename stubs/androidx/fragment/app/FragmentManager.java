// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment, an AAR that no reachable
// registry serves): the fragments of one FragmentActivity stand-in, moved with its lifecycle.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> fragments = new ArrayList<>();
    int hostState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == id) {
                return fragments.get(i);
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    void add(int containerId, Fragment fragment, String tag) {
        fragment.host = host;
        fragment.containerId = containerId;
        fragment.tag = tag;
        // The same fragment can be added twice here; AndroidX throws IllegalStateException for a
        // fragment that is already added.
        fragments.add(fragment);
        fragment.moveToState(hostState);
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.moveToState(Fragment.INITIALIZING);
            fragment.host = null;
        }
    }

    void dispatch(int state) {
        hostState = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveToState(state);
        }
    }
}
