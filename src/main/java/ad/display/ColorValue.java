/*
 * A fill spec that holds one integer color, fixed at construction.
 */
package ad.display;

public final class ColorValue implements FillSpec {
	public final int color;
	
	public ColorValue(int color) {
		this.color = color;
	}
}
