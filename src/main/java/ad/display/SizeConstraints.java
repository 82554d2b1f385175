/*
 * Immutable triple of a float ratio plus enabled and visible flags, set by the constructor.
 */
package ad.display;

public final class SizeConstraints {
	public final float ratio;
	public final boolean enabled;
	public final boolean visible;
	
	public SizeConstraints(float ratio, boolean enabled, boolean visible) {
		this.ratio = ratio;
		this.enabled = enabled;
		this.visible = visible;
	}
}
