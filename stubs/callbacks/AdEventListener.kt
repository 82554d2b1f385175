package callbacks

import ad.display.AdLoadRequest
import media.events.EventOwner

/**
 * Stands in for an ad SDK's renamed ad listener, which the event tasks of `media.events` call.
 */
interface AdEventListener {
    fun onLoaded(owner: EventOwner)

    fun onLoadFailed(owner: EventOwner, error: AdLoadRequest)

    fun onShown(owner: EventOwner)

    fun onShowFailed(owner: EventOwner, error: AdLoadRequest)

    fun onClicked(owner: EventOwner)

    fun onClosed(owner: EventOwner)

    fun onExpired(owner: EventOwner)
}
