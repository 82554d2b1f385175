/*
 * A text source that carries a single name string, set once.
 */
package ad.display;

public final class NamedContent implements TextSource {
	public final String name;
	
	public NamedContent(String name) {
		this.name = name;
	}
}
