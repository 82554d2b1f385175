/*
 * An asset holder that wraps one dispatcher resource, assigned once in the constructor.
 */
package ad.display;

import app.dispatch4.Dispatcher;

public final class StaticImageAsset implements AssetHolder {
	public final Dispatcher resource;
	
	public StaticImageAsset(Dispatcher resource) {
		this.resource = resource;
	}
}
