// Stand-in for Sentry's SentryEvent under a renamed name (Sentry is not served): its exception,
// crash flag and request (e, with its headers g).
package io.sentry;

import java.util.Map;

public class h4 {
    private final Throwable throwable;
    private final boolean crashed;
    public Request e;

    public h4(Throwable throwable, boolean crashed) {
        this.throwable = throwable;
        this.crashed = crashed;
    }

    public Throwable d() { return throwable; }

    public boolean e() { return crashed; }

    public static final class Request {
        public Map<String, String> g;
    }
}
