// Stands in for BidMachine's ContextProvider (an SDK not served): the activity that a full-screen ad
// shows over, if there is one.
package io.bidmachine;

import android.app.Activity;

public interface ContextProvider {
    Activity getActivity();
}
