package events

/*
 * Stands in for an ad SDK's event dispatcher: hands each event and its value to the listeners.
 */

import model.AdEvent

open class EventDispatcher {
  @JvmField val listeners = ArrayList<(AdEvent, Any?) -> Unit>()

  fun dispatch(event: AdEvent, value: Any? = null) {
    for (listener in listeners) {
      listener(event, value)
    }
  }
}
