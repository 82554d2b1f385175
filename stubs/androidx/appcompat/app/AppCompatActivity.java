// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat, an AAR that no
// reachable registry serves): a FragmentActivity whose support action bar is the platform one.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
