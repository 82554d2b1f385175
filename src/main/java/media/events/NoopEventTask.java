/*
 * A task whose run does nothing; the owner argument is not kept.
 */
package media.events;

import app.dispatch.EventTask;

public final class NoopEventTask
		implements EventTask {
	public NoopEventTask(EventOwner owner) {
	}

	@Override
	public void onRun() {
	}
}
