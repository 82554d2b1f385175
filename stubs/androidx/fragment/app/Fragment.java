// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment, an AAR that no reachable registry
// serves). A fragment lives in a FragmentActivity stand-in: it is created, gets its view put in the
// host's container, and is started, resumed, paused, stopped and destroyed with the host. Only the
// members that the app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements android.content.ComponentCallbacks {
    static final int INITIALIZING = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    int state = INITIALIZING;
    FragmentActivity host;
    int containerId;
    String tag;
    private View view;
    private Bundle arguments;
    private Fragment targetFragment;
    private int targetRequestCode;

    public Fragment() {
    }

    /** Moves this fragment up or down to the given state, calling the lifecycle methods between. */
    void moveToState(int newState) {
        while (state < newState) {
            if (state == INITIALIZING) {
                onAttach(host);
                // Every saved-state argument is null, and nothing here calls onSaveInstanceState,
                // so no state carries over a recreation; AndroidX hands the saved Bundle back to
                // these callbacks.
                onCreate(null);
                // A container id with no matching view gives a null container here, and the view
                // is then left unattached; AndroidX throws IllegalArgumentException when no view
                // is found for the id.
                ViewGroup container = containerId != 0 ? host.findViewById(containerId) : null;
                view = onCreateView(LayoutInflater.from(host), container, null);
                if (view != null && container != null) {
                    container.addView(view);
                }
                if (view != null) {
                    onViewCreated(view, null);
                }
                onActivityCreated(null);
                onViewStateRestored(null);
                state = CREATED;
            } else if (state == CREATED) {
                onStart();
                state = STARTED;
            } else {
                onResume();
                state = RESUMED;
            }
        }
        while (state > newState) {
            if (state == RESUMED) {
                onPause();
                state = STARTED;
            } else if (state == STARTED) {
                onStop();
                state = CREATED;
            } else {
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                onDestroyView();
                onDestroy();
                onDetach();
                view = null;
                state = INITIALIZING;
            }
        }
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public View getView() {
        return view;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        targetFragment = fragment;
        targetRequestCode = requestCode;
    }

    public final Fragment getTargetFragment() {
        return targetFragment;
    }

    public final int getTargetRequestCode() {
        return targetRequestCode;
    }

    public final FragmentManager getFragmentManager() {
        return host == null ? null : host.getSupportFragmentManager();
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isAdded() {
        return host != null;
    }

    /**
     * Ignored in this stub; in AndroidX a retained fragment keeps its instance when the host
     * activity is recreated.
     */
    public void setRetainInstance(boolean retain) {
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult through the host activity. */
    public void startActivityForResult(Intent intent, int requestCode) {
        // With no host this throws NullPointerException; AndroidX throws IllegalStateException.
        host.startActivityFromFragment(this, intent, requestCode);
    }
}
