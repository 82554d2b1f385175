/*
 * Two gradient kinds, linear and radial, each carrying the lowercase key returned through Keyed.
 */
package ad.display;

import io.Keyed;

public enum GradientType implements Keyed {
	Linear("linear"),
	Radial("radial");
	
	private final String key;
	
	GradientType(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final GradientTypeCompanion Companion = new GradientTypeCompanion();
}
