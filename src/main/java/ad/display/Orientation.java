/*
 * Two screen orientations, each with a string key and an integer code; getCode returns the code
 * unchanged, 7 for portrait and 6 for landscape.
 */
package ad.display;

import io.Keyed;

public enum Orientation implements Keyed {
	Portrait("portrait", 7),
	Landscape("landscape", 6);
	
	private final String key;
	private final int code;
	
	Orientation(String key, int code) {
		this.key = key;
		this.code = code;
	}
	
	public int getCode() {
		return this.code;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final OrientationCompanion Companion = new OrientationCompanion();
}
