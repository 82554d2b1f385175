/*
 * Two play modes, PRELOAD and STREAM, whose constants carry no data.
 */
package ad.display;

public enum PlayMode {
	PRELOAD, STREAM;
	
	PlayMode() {
	}
}
