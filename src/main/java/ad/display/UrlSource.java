/*
 * A source asset that holds a single URL string, set once.
 */
package ad.display;

public final class UrlSource implements SourceAsset {
	public final String url;
	
	public UrlSource(String url) {
		this.url = url;
	}
}
