package ads

/*
 * Stands in for an ad SDK's ad controller (IAB MRAID ad loading): its listener, its form listener
 * and the failure it reports to that listener.
 */

import app.ads.wrapper.BaseListener
import model.AdError

open class AdController(@JvmField val formListener: BaseListener) {
  @JvmField var listener: Any? = null

  fun fail(error: AdError) {
    formListener.onLoadFailed(this, error)
  }
}
