/*
 * Immutable bundle of a float progress, an asset holder and a dispatcher resource, all set once by
 * the constructor.
 */
package ad.display;

import app.dispatch4.Dispatcher;

public final class AnimatedValue {
	public final float progress;
	public final AssetHolder value;
	public final Dispatcher resource;
	
	public AnimatedValue(float progress, AssetHolder value, Dispatcher resource) {
		this.progress = progress;
		this.value = value;
		this.resource = resource;
	}
}
