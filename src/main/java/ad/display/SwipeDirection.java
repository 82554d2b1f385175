/*
 * Four swipe directions whose key names the edge where the swipe ends, so LeftRight's key is
 * right.
 */
package ad.display;

import io.Keyed;

public enum SwipeDirection implements Keyed {
	LeftRight("right"),
	TopBottom("bottom"),
	RightLeft("left"),
	BottomTop("top");
	
	private final String key;
	
	SwipeDirection(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final SwipeDirectionCompanion Companion = new SwipeDirectionCompanion();
}
