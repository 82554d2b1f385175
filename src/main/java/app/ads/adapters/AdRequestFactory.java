package app.ads.adapters;

import adnetwork.AdUnit;
import adnetwork.AdapterParams;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/** Builds the Ad Manager request of a banner of app/ads/adapters: a plain request. */
public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdManagerAdRequest create(AdapterParams config, AdUnit adUnit) {
        return new AdManagerAdRequest.Builder().build();
    }
}
