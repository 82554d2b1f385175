/*
 * Three load modes, full, partial and stream, each exposing a snake_case key through Keyed, plus a
 * shared companion.
 */
package ad.display;

import io.Keyed;

public enum LoadMode implements Keyed {
	FullLoad("full_load"), PartialLoad("partial_load"), StreamLoad("stream_load");

	private final String key;

	LoadMode(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public static final LoadModeCompanion Companion = new LoadModeCompanion();
}
