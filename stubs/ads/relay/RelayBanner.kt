// Stand-in for a mediation SDK's AdMob banner adapter (the "relay" role that the app's merged
// ads.listeners.AdListenerAdapter forwards to in its last variant; the SDK is not served).
package ads.relay

import ads.bridge.BannerListener
import ads.bridge.BannerLoader

class RelayBanner(val listener: BannerListener, val loader: BannerLoader)
