// Stand-in for the screen type of a Cicerone-style router (a renamed library class that no
// reachable registry serves), under the name that the app imports: a screen makes the fragment that
// shows it.
package k.a.a;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public abstract class g_2 implements Serializable {
    public abstract Fragment getFragment();
}
