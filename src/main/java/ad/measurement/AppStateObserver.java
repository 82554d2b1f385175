package ad.measurement;

import android.view.View;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;

/**
 * Monitors app foreground state to trigger updates to all active {@link AdSession} instances.
 */
public final class AppStateObserver extends AppStateMonitor {

    /**
     * The single instance of {@link AppStateObserver}.
     */
    public static final AppStateObserver INSTANCE = new AppStateObserver();

    /**
     * Notifies all active sessions that the app has moved between foreground and background.
     * @param foreground True if in foreground, otherwise false.
     */
    @Override
    public final void onForegroundChanged(final boolean foreground) {
        final AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
        // Iterates over a read-only view, so the loop cannot add or remove sessions.
        for (Iterator iterator = Collections.unmodifiableCollection(registry.activeSessions).iterator(); iterator.hasNext();) {
            final AdSession session = (AdSession) iterator.next();
            // Send the state to the script in the session's WebView
            final SessionContext context = session.context;
            // Sessions whose WebView reference has been cleared are skipped and get no script
            // call.
            if (context.webViewRef.get() != null) {
                final String active = foreground ? "foregrounded" : "backgrounded";
                final WebView webView = context.getWebView();
                // The state string comes first and the session id second.
                ScriptBridge.INSTANCE.callScript(webView, "setState", active, context.sessionId);
            }
        }
    }

    /**
     * Checks whether the view of any observed session has window focus.
     * @return True if focus is found, otherwise false.
     */
    @Override
    public final boolean isAnyViewFocused() {
        final AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
        // Checks observed sessions, not the active sessions used for state changes.
        for (Iterator iterator = Collections.unmodifiableCollection(registry.observedSessions).iterator(); iterator.hasNext();) {
            final AdSession session = (AdSession) iterator.next();
            final View view = (View) session.viewRef.get();
            // A session whose view reference was cleared counts as unfocused.
            if (view != null && view.hasWindowFocus()) return true;
        }
        // Also the result when no session is observed.
        return false;
    }

}
