package listeners

/*
 * Stands in for an ad SDK's (IAB MRAID) ad view listener.
 */

import android.webkit.WebView
import model.AdError

interface AdViewListener {
  fun onClicked()
  fun onWebViewCreated(webView: WebView)
  fun onFailed(error: AdError)
}
