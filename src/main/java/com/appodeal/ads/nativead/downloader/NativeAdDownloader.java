/*
 * Keeps a context and two p_2 values. Each is made by um.a_2.S from a LoaderProvider holding this
 * downloader, with selector 0 for fileLoader and 1 for cacheLoader.
 */
package com.appodeal.ads.nativead.downloader;

import android.content.Context;

import app.util.types.p_2;

public final class NativeAdDownloader {

    public final Context context;
    public final p_2 fileLoader;
    public final p_2 cacheLoader;

    public NativeAdDownloader(final Context context)
    {
        // Assigned before this is handed to the providers, so context is already set if they read
        // it.
        this.context = context;
        this.fileLoader = um.a_2.S(new LoaderProvider(this, 0));
        this.cacheLoader = um.a_2.S(new LoaderProvider(this, 1));
    }
}
