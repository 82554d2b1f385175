// Stands in for BidMachine's ContextProvider (an SDK not served): the activity that an ad shows in.
package io.bidmachine;

import android.app.Activity;
import android.content.Context;

public interface ContextProvider {
    Activity getActivity();
}
