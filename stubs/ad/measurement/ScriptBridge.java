// Stands in for an ad-measurement SDK's renamed script bridge (not served): calls a function of the
// measurement script in the session's web view with the given arguments.
package ad.measurement;

import android.webkit.WebView;

public class ScriptBridge {
    public static final ScriptBridge INSTANCE = new ScriptBridge();

    public void callScript(final WebView webView, final String method, final Object... args) {
        if (webView == null) return;
        final StringBuilder call = new StringBuilder("omidBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) call.append(',');
            call.append(args[i] instanceof String ? "\"" + args[i] + "\"" : String.valueOf(args[i]));
        }
        webView.evaluateJavascript(call.append(')').toString(), null);
    }
}
