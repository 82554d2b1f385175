package media.events

import callbacks.AdEventListener

/**
 * Stands in for the renamed ad SDK object whose events the tasks of this package report to its
 * listener.
 */
open class EventOwner {
    @JvmField
    var listener: AdEventListener? = null
}
