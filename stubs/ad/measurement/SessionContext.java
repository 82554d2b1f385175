// Stands in for an ad-measurement SDK's renamed session context (not served): the session's id, the
// web view that the session's script runs in, the ad view's visibility state and when it expires.
package ad.measurement;

import android.webkit.WebView;
import java.lang.ref.WeakReference;

public class SessionContext {
    public final String sessionId;
    public WeakReference<WebView> webViewRef = new WeakReference<>(null);
    public AdViewState adState = AdViewState.AD_STATE_IDLE;
    public long expiryTimestamp;

    public SessionContext(final String sessionId) {
        this.sessionId = sessionId;
    }

    public WebView getWebView() {
        return webViewRef.get();
    }
}
