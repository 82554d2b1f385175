/*
 * A deferred task that reports a failure to the owner's listener. Event type 0 becomes
 * onLoadFailed and any other value becomes onShowFailed, both called with the stored request.
 */
package media.events;

import app.dispatch.EventTask;

import ad.display.AdLoadRequest;
import callbacks.AdEventListener;

public final class CueEventTask
		implements EventTask {
	
	private final int eventType;
	
	private final EventOwner owner;
	
	private final AdLoadRequest payload;
	
	public CueEventTask(EventOwner owner, AdLoadRequest info, int eventType) {
		this.eventType = eventType;
		this.owner = owner;
		this.payload = info;
	}

	@Override
	public void onRun() {
		
		switch (this.eventType) {
		case 0: {
			// The listener is read when the task runs, not when it is built, and a null listener
			// skips the call.
			AdEventListener listener = this.owner.listener;
			if (listener != null) {
				listener.onLoadFailed(owner, payload);
			}
			break;
		}
			
		default: {
			AdEventListener listener = this.owner.listener;
			if (listener != null) {
				listener.onShowFailed(owner, payload);
			}
			break;
		}
		
		}
		
	}
	
}
