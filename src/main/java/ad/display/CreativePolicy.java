/*
 * Four creative policies, from valid creatives only through broken or any creative to never, each
 * exposing a fixed snake_case key through Keyed.
 */
package ad.display;

import io.Keyed;

public enum CreativePolicy implements Keyed {
	ValidCreative("valid_creative"),
	BrokenCreative("broken_creative"),
	AnyCreative("any_creative"),
	Never("never");
	
	private final String key;
	
	CreativePolicy(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final CreativePolicyCompanion Companion = new CreativePolicyCompanion();
}
