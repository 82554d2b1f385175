/*
 * A source asset that wraps one drawable source, fixed at construction time.
 */
package ad.display;

import drawables.DrawableSource;

public final class ImageResource implements SourceAsset {
	public final DrawableSource drawable;
	
	public ImageResource(DrawableSource drawable) {
		this.drawable = drawable;
	}
}
