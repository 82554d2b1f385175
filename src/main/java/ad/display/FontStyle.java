/*
 * Pairs each font style with a string key and an integer style id; the ids combine, so
 * BoldItalic's 3 equals Bold's 1 plus Italic's 2.
 */
package ad.display;

import io.Keyed;

public enum FontStyle implements Keyed {
	Normal("normal", 0),
	Bold("bold", 1),
	Italic("italic", 2),
	BoldItalic("bold_italic", 3);
	
	private final String key;
	private final int styleId;
	
	FontStyle(String key, int styleId) {
		this.key = key;
		this.styleId = styleId;
	}
	
	public int getStyleId() {
		return styleId;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final FontStyleCompanion Companion = new FontStyleCompanion();
}
