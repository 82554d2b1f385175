/*
 * Four scaling modes, none, fill, aspect fill and aspect fit, each returning its snake_case key
 * from getKey.
 */
package ad.display;

import io.Keyed;

public enum ScaleMode implements Keyed {
	None("none"),
	ToFill("to_fill"),
	AspectFill("aspect_fill"),
	AspectFit("aspect_fit");
	
	private final String key;
	
	ScaleMode(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final ScaleModeCompanion Companion = new ScaleModeCompanion();
}
