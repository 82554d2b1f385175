/*
 * A source asset that wraps one dispatcher resource, fixed at construction time.
 */
package ad.display;

import app.dispatch4.Dispatcher;

public final class ImageResourceSource implements SourceAsset {
	public final Dispatcher resource;
	
	public ImageResourceSource(Dispatcher resource) {
		this.resource = resource;
	}
}
