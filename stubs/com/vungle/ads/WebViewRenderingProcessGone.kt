// Stands in for the Vungle SDK's WebViewRenderingProcessGone (not served): the WebView's render process is gone.
package com.vungle.ads

class WebViewRenderingProcessGone : VungleError(9, "The WebView's render process is gone")
