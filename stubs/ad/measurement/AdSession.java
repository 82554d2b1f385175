// Stands in for an ad-measurement SDK's renamed ad session (not served): its id, its context and the
// ad view that it observes.
package ad.measurement;

import android.view.View;
import java.lang.ref.WeakReference;

public class AdSession {
    public final SessionContext context;
    public final String sessionId;
    public WeakReference<View> viewRef = new WeakReference<>(null);

    public AdSession(final SessionContext context) {
        this.context = context;
        this.sessionId = context.sessionId;
    }
}
