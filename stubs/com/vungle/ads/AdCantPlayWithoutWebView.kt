// Stands in for the Vungle SDK's AdCantPlayWithoutWebView (not served): the ad can't play without a WebView.
package com.vungle.ads

class AdCantPlayWithoutWebView : VungleError(1, "The ad can't play without a WebView")
