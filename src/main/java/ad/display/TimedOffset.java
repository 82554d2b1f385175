/*
 * Immutable record of an offset, a long millisecond time and whether it is active.
 */
package ad.display;

public final class TimedOffset {
	public final boolean active;
	public final Offset2D offset;
	public final long timeMs;
	
	public TimedOffset(boolean active, Offset2D offset, long timeMs) {
		this.active = active;
		this.offset = offset;
		this.timeMs = timeMs;
	}
}
