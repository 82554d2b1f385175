/*
 * Marker listener type for banner ads, adding no callbacks beyond AdListener.
 */
package app.banner;

import io.bidmachine.AdListener;

public interface BannerAdListener extends AdListener {
}
