package mraid

/*
 * Stands in for the IAB MRAID web view listener.
 */

import android.webkit.WebView
import iab.IabError
import model.ResizeProperties

interface WebViewListener {
  fun onUrlClicked(view: WebAdView, url: String)
  fun onShown(view: WebAdView)
  fun onClose(view: WebAdView)
  fun onStateChanged(view: WebAdView, state: ViewState)
  fun onOpenBrowser(view: WebAdView, url: String)
  fun onLoaded(view: WebAdView, url: String, webView: WebView, restored: Boolean)
  fun onResized(view: WebAdView, properties: ResizeProperties)
  fun onUseCustomClose(view: WebAdView, useCustomClose: Boolean)
  fun onLoadFailed(view: WebAdView, error: IabError)
  fun onExpired(view: WebAdView)
  fun onRenderFailed(view: WebAdView, error: IabError)
  fun onShowFailed(view: WebAdView, error: IabError)
  fun onPlayVideo(view: WebAdView, url: String)
  fun onExpandUrl(view: WebAdView, url: String)
}
