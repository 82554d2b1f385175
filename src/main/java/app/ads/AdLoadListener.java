package app.ads;

import ad.display.AdLoadRequest;

/** Receives the load results of an AdManager. */
public interface AdLoadListener {

    void onLoaded(AdManager group, AdLoadRequest forms);

    /**
     * Receives only the manager; no request is passed on failure.
     */
    void onFailed(AdManager group);
}
