// Stands in for BidMachine's renamed ad object base (an SDK not served): its context provider and
// callbacks.
package ads.objects;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.ContextProvider;

public abstract class AdObjectBase {
    public final ContextProvider contextProvider;
    public final AdProcessCallback processCallback;
    public final AdObjectCallback callback;

    public AdObjectBase(final ContextProvider contextProvider, final AdProcessCallback processCallback,
            final AdObjectCallback callback) {
        this.contextProvider = contextProvider;
        this.processCallback = processCallback;
        this.callback = callback;
    }
}
