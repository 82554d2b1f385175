package ads

/*
 * Stands in for an ad SDK's ad controller (IAB MRAID ad loading): its listener, its form listener
 * and the failure it reports to that listener. It is also the rendering engine's ad element
 * (element.AdElement, the "adForm" of app/ads' runnables): a view whose visible flag is kept and
 * whose busy flag the playback runnables set.
 */

import app.ads.wrapper.AdWrapper
import model.AdError

open class AdController(@JvmField val formListener: AdWrapper) : ui.AdView {
  @JvmField var listener: Any? = null
  @JvmField var visible = true
  @JvmField var busy = false

  fun setVisible(visible: Boolean) {
    this.visible = visible
  }

  /** The stand-in holds no creative to load again. */
  fun refresh() {}

  fun fail(error: AdError) {
    formListener.onAdFormFailedToLoad(this, error)
  }
}
