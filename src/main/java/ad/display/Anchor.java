/*
 * Names four anchor sides, each returning a lowercase string key; its companion field holds a
 * PositionCompanion instance.
 */
package ad.display;

import io.Keyed;

public enum Anchor implements Keyed {
	Left("left"),
	Top("top"),
	Right("right"),
	Bottom("bottom");
	
	private final String key;
	
	Anchor(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final PositionCompanion Companion = new PositionCompanion();
}
