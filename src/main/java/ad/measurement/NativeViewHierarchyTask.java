package ad.measurement;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import tracking.PayloadHolder;

/**
 * Dispatches native view hierarchy snapshots to matching sessions.
 * Mode 0 marks the sessions not visible; any other mode marks them visible
 * and only sends a payload that differs from the last one sent.
 */
public final class NativeViewHierarchyTask extends BaseTask {

    /**
     * Selects the variant of the task.
     */
    public final int mode;

    /**
     * Identifiers used to match owning sessions.
     */
    public final HashSet sessionIds;

    /**
     * JSON representation of the hierarchy.
     */
    public final JSONObject payload;

    /**
     * Time compared against the session's timestamp.
     */
    public final long timestamp;

    /**
     * Constructs a task carrying hierarchy data and owning sessions.
     * @param holder Holder of the last sent payload.
     * @param sessionIds Identifiers of sessions receiving the data.
     * @param payload JSON representation of the hierarchy.
     * @param timestamp Time used for session filtering.
     * @param mode Variant of the task.
     */
    public NativeViewHierarchyTask(final PayloadHolder holder, final HashSet sessionIds, final JSONObject payload, final long timestamp, final int mode) {
        super(holder);
        this.mode = mode;
        // Copies the ids, so later changes to the caller's set do not affect this task.
        this.sessionIds = new HashSet(sessionIds);
        this.payload = payload;
        this.timestamp = timestamp;
    }

    /**
     * Serializes the hierarchy.
     * @param args Execution arguments.
     * @return Serialized result, or null if unchanged since the last one.
     */
    @Override
    public final Object doInBackground(final Object[] args) {
        // Mode 0 serializes every time, without comparing or updating the holder.
        switch (mode) {
            case 0:
                return this.payload.toString();
            default: {
                final PayloadHolder holder = this.holder;
                final JSONObject previous = (JSONObject) holder.lastPayload;
                final JSONObject current = this.payload;
                String result;
                // An unchanged payload gives null, which applyViewHierarchy treats as empty, so
                // nothing is sent.
                if (JsonUtil.isEqual(current, previous)) {
                    result = null;
                } else {
                    // The holder is updated as soon as the payload is serialized, before any
                    // session receives it.
                    holder.lastPayload = current;
                    result = current.toString();
                }
                return result;
            }
        }
    }

    /**
     * Dispatches results and updates session context.
     * @param result Executor result container.
     */
    @Override
    public final void onPostExecute(final Object result) {
        // The result is either a hierarchy string or null.
        this.applyViewHierarchy((String) result);
    }

    /**
     * Updates the ad state of matching sessions and sends them the hierarchy.
     * @param hierarchy Optional hierarchy JSON.
     */
    @Override
    public final void applyViewHierarchy(final String hierarchy) {
        switch (mode) {
            case 0: {
                final AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
                if (registry != null) {
                    Iterator iterator = Collections.unmodifiableCollection(registry.activeSessions).iterator();
                    while (iterator.hasNext()) {
                        final AdSession session = (AdSession) iterator.next();
                        if (this.sessionIds.contains(session.sessionId)) {
                            SessionContext context = session.context;
                            // Skips sessions whose expiry time is after this task's time. For
                            // example, task time 100 and expiry 150 is skipped.
                            if (this.timestamp >= context.expiryTimestamp) {
                                // Calls only on a change of state; a session that is already not
                                // visible gets no repeated call.
                                if (context.adState != AdViewState.AD_STATE_NOTVISIBLE) {
                                    context.adState = AdViewState.AD_STATE_NOTVISIBLE;
                                    WebView webView = context.getWebView();
                                    String sessionId = context.sessionId;
                                    ScriptBridge injector = ScriptBridge.INSTANCE;
                                    injector.callScript(webView, "setNativeViewHierarchy", hierarchy, sessionId);
                                }
                            }
                        }
                    }
                }
                // The base handling runs whether or not any session was sent the hierarchy.
                super.applyViewHierarchy(hierarchy);
                return;
            }
            default:
                // A null or empty result, such as an unchanged payload, sends nothing but still
                // reaches the base handling.
                if (!TextUtils.isEmpty(hierarchy)) {
                    final AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
                    if (registry != null) {
                        Iterator iterator = Collections.unmodifiableCollection(registry.activeSessions).iterator();
                        while (iterator.hasNext()) {
                            final AdSession session = (AdSession) iterator.next();
                            if (this.sessionIds.contains(session.sessionId)) {
                                SessionContext context = session.context;
                                if (this.timestamp >= context.expiryTimestamp) {
                                    // Marks the session visible and sends on every changed
                                    // payload, even if it was already visible.
                                    context.adState = AdViewState.AD_STATE_VISIBLE;
                                    WebView webView = context.getWebView();
                                    String sessionId = context.sessionId;
                                    ScriptBridge injector = ScriptBridge.INSTANCE;
                                    injector.callScript(webView, "setNativeViewHierarchy", hierarchy, sessionId);
                                }
                            }
                        }
                    }
                }
                // The base handling runs in this mode too, including when nothing was sent.
                super.applyViewHierarchy(hierarchy);
                return;
        }
    }

}
