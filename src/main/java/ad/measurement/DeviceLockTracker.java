package ad.measurement;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

/**
 * Tracks the lock state of the device and propagates updates to active sessions.
 */
public final class DeviceLockTracker {

    /**
     * Last known keyguard lock state.
     */
    public boolean keyguardLocked = false;

    /**
     * Last known screen lock state.
     */
    public boolean screenLocked = false;

    /**
     * The single instance of {@link DeviceLockTracker}.
     */
    public static final DeviceLockTracker INSTANCE = new DeviceLockTracker();

    public WeakReference viewRef;

    /**
     * Notifies all active sessions when the combined lock state differs from the stored one.
     */
    public final void updateLockState(final boolean kgLock, final boolean scLock) {
        // The device counts as locked if either the keyguard or the screen is locked.
        final boolean locked = kgLock || scLock;
        // Sessions are notified only when the combined state differs. For example, keyguard locked
        // while the screen is already locked sends nothing.
        if (locked != (keyguardLocked || screenLocked)) {
            final AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
            for (Iterator iterator = Collections.unmodifiableCollection(registry.activeSessions).iterator(); iterator.hasNext();) {
                final AdSession session = (AdSession) iterator.next();
                // Send the state to the script in the session's WebView
                final SessionContext context = session.context;
                if (context.webViewRef.get() != null) {
                    final String value = locked ? "locked" : "unlocked";
                    final WebView webView = context.getWebView();
                    // Unlike setState, no session id is passed to this script call.
                    ScriptBridge.INSTANCE.callScript(webView, "setDeviceLockState", value);
                }
            }
        }
        keyguardLocked = kgLock;
        screenLocked = scLock;
    }

}
