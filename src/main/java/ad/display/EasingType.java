/*
 * Four easing curves, each mapped to the snake_case key that getKey returns; a companion instance
 * is exposed statically.
 */
package ad.display;

import io.Keyed;

public enum EasingType implements Keyed {
	Linear("linear"),
	EaseIn("ease_in"),
	EaseOut("ease_out"),
	EaseInOut("ease_in_out");
	
	private final String key;
	
	EasingType(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final EasingTypeCompanion Companion = new EasingTypeCompanion();
}
