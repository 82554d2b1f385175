package pointer

/**
 * Stands in for Compose's pointer event: its changes and the platform event it came from.
 */
class PointerEvent(@JvmField val changes: List<PointerChange>, @JvmField val rawEvent: RawEvent?) {

  /** The platform side of the event; interceptEnabled lets the parent intercept it. */
  class RawEvent {
    @JvmField var interceptEnabled = true
  }
}
