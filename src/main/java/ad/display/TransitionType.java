/*
 * Two transition kinds, fade and slide, each returning its lowercase key through Keyed.
 */
package ad.display;

import io.Keyed;

public enum TransitionType implements Keyed {
	Fade("fade"),
	Slide("slide");
	
	private final String key;
	
	TransitionType(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final TransitionTypeCompanion Companion = new TransitionTypeCompanion();
}
