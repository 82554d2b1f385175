/*
 * Four screen edges with lowercase keys; opposite maps each edge to the one across from it, Left
 * to Right and Top to Bottom, and back again.
 */
package ad.display;

import io.Keyed;

public enum ScreenEdge implements Keyed {
	Left("left"),
	Top("top"),
	Right("right"),
	Bottom("bottom");

	public ScreenEdge opposite() {
		switch (this) {
			case Left:
				return Right;
			case Top:
				return Bottom;
			case Right:
				return Left;
			case Bottom:
				return Top;
		}
		// Unreachable with these four constants, since every case returns.
		throw new kotlin.NoWhenBranchMatchedException();
	}
	
	private final String key;
	
	ScreenEdge(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final ScreenEdgeCompanion Companion = new ScreenEdgeCompanion();
}
