package app.loader;

import android.net.Uri;

/** A loader of one Uri at a time: loading is set while a load is under way. */
public final class UriLoader {
    public boolean loading;
    public Uri uri;

    public void load(Uri uri) {
        this.uri = uri;
        this.loading = true;
    }
}
