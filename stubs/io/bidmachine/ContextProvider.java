// Stands in for BidMachine's ContextProvider (an SDK not served).
package io.bidmachine;

import android.content.Context;

public interface ContextProvider {
}
