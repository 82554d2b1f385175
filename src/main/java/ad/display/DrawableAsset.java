/*
 * An asset holder that wraps one drawable source, assigned once in the constructor.
 */
package ad.display;

import drawables.DrawableSource;

public final class DrawableAsset implements AssetHolder {
	public final DrawableSource drawable;
	
	public DrawableAsset(DrawableSource drawable) {
		this.drawable = drawable;
	}
}
