/*
 * A text source that carries a single label string, set once.
 */
package ad.display;

public final class LabelContent implements TextSource {
	public final String label;
	
	public LabelContent(String label) {
		this.label = label;
	}
}
