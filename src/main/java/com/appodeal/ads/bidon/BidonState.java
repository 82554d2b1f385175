/*
 * Pairs a fixed IndexedHandler, built with 19, with a BidonConfig. store is not final, so it can
 * be replaced after construction.
 */
package com.appodeal.ads.bidon;

import common.IndexedHandler;

public final class BidonState {

    public final IndexedHandler queue;
    public BidonConfig store;

    public BidonState() {
        IndexedHandler queue = new IndexedHandler(19);
        this.queue = queue;
        this.store = new BidonConfig();
    }
}
