package renravia;

import go.Seq;

public abstract class Renravia {
    private Renravia() {
    }

    /**
     * Empty. Calling it only forces the static initialiser below to run.
     */
    public static void touch() {
    }

    // The Go side of this binding is the stand-ins xray.Xray and tun2socks.Tun2socks (stubs/), which keep
    // no Go heap: there is nothing to load or collect.
    private static void _init() {
    }

    public static void gc() {
    }

    /**
     * Java proxy for a Go-side object, which refnum identifies to Seq.
     */
    public static final class proxySupport implements Seq.Proxy, Support {
        private final int refnum;

        @Override
        public final int incRefnum() {
            // Registers another reference under the same refnum before handing that number out.
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        public proxySupport(int refnum) {
            this.refnum = refnum;
            // Tracks the Go reference as soon as the proxy exists.
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native void writeLog(String s);

        @Override
        public native void onTrafficStatsUpdate(long txBytes, long rxBytes);

        @Override
        public native boolean protect(long s);

        @Override
        public native void onStart();

        @Override
        public native void onShutDown();
    }

    static {
        // Seq is initialised before this package's native _init.
        Seq.touch();
        _init();
    }
}
