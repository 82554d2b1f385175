/*
 * Immutable set of transition timing, motion and edge-style values; the second constructor fills
 * most of them from built-in values chosen by a bit mask.
 */
package ad.display;

import graphics.EdgeStyle;

public final class TransitionParams {
	public final float delay;
	public final float blur;
	public final float duration;
	public final float spacing;
	public final float margin;
	public final float offsetX;
	public final float offsetY;
	public final float velocity;
	public final float rotation;
	public final float scale;
	public final EdgeStyle startEdge;
	public final EdgeStyle endEdge;
	public final EdgeStyle fadeIn;
	public final EdgeStyle fadeOut;

	/**
	 * Parameter order differs from field order: the four edge styles come fifth to eighth, between
	 * spacing and margin.
	 */
	public TransitionParams(float delay, float blur, float duration, float spacing, EdgeStyle startEdge,
			EdgeStyle endEdge, EdgeStyle fadeIn, EdgeStyle fadeOut, float margin, float offsetX, float offsetY,
			float velocity, float rotation, float scale) {
		
		this.delay = delay;
		this.blur = blur;
		this.duration = duration;
		this.spacing = spacing;
		this.margin = margin;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.velocity = velocity;
		this.rotation = rotation;
		this.scale = scale;
		this.startEdge = startEdge;
		this.endEdge = endEdge;
		this.fadeIn = fadeIn;
		this.fadeOut = fadeOut;
	}
	
	// Bits set in the mask select the zero or null defaults instead of the built-in values.
	public TransitionParams(EdgeStyle endEdge, EdgeStyle fadeIn, int mask) {
		// Mask 0 gives delay 30, blur 30, offsetX 10, offsetY -10 and the given edges, while mask
		// 0x401 zeroes delay and offsetY. Duration, spacing, margin, velocity, rotation and scale
		// are always 0, and startEdge and fadeOut are always null.
		this(
			(mask & 0x1) != 0 ? 0.0f : 30.0f,
			(mask & 0x2) != 0 ? 0.0f : 30.0f,
			0.0f,
			0.0f,
			null,
			(mask & 0x20) != 0 ? null : endEdge,
			(mask & 0x40) != 0 ? null : fadeIn,
			null,
			0.0f,
			(mask & 0x200) != 0 ? 0.0f : 10.0f,
			(mask & 0x400) == 0 ? -10.0f : 0.0f,
			0.0f,
			0.0f,
			0.0f
		);
	}
}
