/*
 * A text source that carries a single text string, set once.
 */
package ad.display;

public final class TextContent implements TextSource {
	public final String text;
	
	public TextContent(String text) {
		this.text = text;
	}
}
