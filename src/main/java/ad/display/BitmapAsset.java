/*
 * A fill spec that wraps a single bitmap source, set once.
 */
package ad.display;

import bitmap.BitmapSource;

public final class BitmapAsset implements FillSpec {
	public final BitmapSource source;
	
	public BitmapAsset(BitmapSource source) {
		this.source = source;
	}
}
