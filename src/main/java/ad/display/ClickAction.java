/*
 * Two click behaviours, redirecting or copying to the clipboard; the constants carry no data.
 */
package ad.display;

public enum ClickAction {
	REDIRECT, COPY_TO_CLIPBOARD;
	
	ClickAction() {
	}
}
