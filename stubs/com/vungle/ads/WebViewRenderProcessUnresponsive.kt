// Stands in for the Vungle SDK's WebViewRenderProcessUnresponsive (not served): the WebView's render process stopped answering.
package com.vungle.ads

class WebViewRenderProcessUnresponsive : VungleError(8, "The WebView's render process stopped answering")
