/*
 * Marker interface with no methods, implemented by ImageResource, ImageResourceSource and
 * UrlSource.
 */
package ad.display;

public interface SourceAsset {}
