package ads

/*
 * Stands in for an ad SDK's ad controller (IAB MRAID ad loading): its listener, its form listener
 * and the failure it reports to that listener.
 */

import app.ads.wrapper.AdWrapper
import model.AdError

open class AdController(@JvmField val formListener: AdWrapper) {
  @JvmField var listener: Any? = null

  fun fail(error: AdError) {
    formListener.onAdFormFailedToLoad(this, error)
  }
}
