/*
 * Immutable pair of x and y float offsets, tagged with the analysis method they belong to.
 */
package ad.display;

public final class Offset2D {
	public final AnalysisMethod method;
	public final float offsetX;
	public final float offsetY;
	
	public Offset2D(AnalysisMethod method, float offsetX, float offsetY) {
		this.method = method;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
