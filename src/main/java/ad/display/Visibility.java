/*
 * Appear and disappear states with lowercase keys; AdContainerConfig uses them as the keys of its
 * styles map.
 */
package ad.display;

import io.Keyed;

public enum Visibility implements Keyed {
	Appear("appear"),
	Disappear("disappear");
	
	private final String key;
	
	Visibility(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final VisibilityCompanion Companion = new VisibilityCompanion();
}
