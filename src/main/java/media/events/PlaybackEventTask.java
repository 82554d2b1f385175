/*
 * A deferred task that forwards one playback event to the owner's current listener, and skips the
 * call when no listener is set.
 */
package media.events;

import app.dispatch.EventTask;

import callbacks.AdEventListener;

public final class PlaybackEventTask
		implements EventTask {
	
	/**
	 * Fixed at construction and read only in onRun.
	 */
	private final int eventType;
	private final EventOwner owner;
	
	public PlaybackEventTask(EventOwner owner, int eventType) {
		this.eventType = eventType;
		this.owner = owner;
	}

	@Override
	public void onRun() {
		
		// Types 0 to 3 map to loaded, shown, clicked and closed; any other value, including a
		// negative one, reports expiry.
		switch (this.eventType) {
		case 0: {
			AdEventListener listener = this.owner.listener;
			if (listener != null) {
				listener.onLoaded(owner);
			}
			break;
		}
		case 1: {
			AdEventListener listener = this.owner.listener;
			if (listener != null) {
				listener.onShown(owner);
			}
			break;
		}
		case 2: {
			AdEventListener listener = this.owner.listener;
			if (listener != null) {
				listener.onClicked(owner);
			}
			break;
		}
		case 3: {
			AdEventListener listener = this.owner.listener;
			if (listener != null) {
				listener.onClosed(owner);
			}
			break;
		}
		default: {
			AdEventListener listener = this.owner.listener;
			if (listener != null) {
				listener.onExpired(owner);
			}
			break;
		}
		}
	}

}
