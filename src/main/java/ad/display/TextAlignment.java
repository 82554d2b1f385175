/*
 * Three text alignments, each with a string key and an integer flag value (3, 1 or 5) that
 * getAlignmentFlags returns unchanged.
 */
package ad.display;

import io.Keyed;

public enum TextAlignment implements Keyed {
	Left("left", 3),
	Center("center", 1),
	Right("right", 5);
	
	private final String key;
	private final int alignmentFlags;
	
	TextAlignment(String key, int alignmentFlags) {
		this.key = key;
		this.alignmentFlags = alignmentFlags;
	}
	
	public int getAlignmentFlags() {
		return this.alignmentFlags;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final TextAlignmentCompanion Companion = new TextAlignmentCompanion();
}
