// Stands in for the Go mobile runtime's go.Seq, which the generated bindings (vpt.Vpt,
// mobile.ClientTunnelConfig) touch and register their Go-side objects with. There is no Go side
// here (its tunnel is the stand-in vpt.GoTunnel), so there is nothing to load or keep alive.
package go;

public final class Seq {
    private Seq() {
    }

    /** A Java object that stands for a Go-side object, known to Seq by its reference number. */
    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {
    }

    /** The Android context that the Go side would use; nothing here needs it. */
    public static void setContext(Object context) {
    }

    public static void trackGoRef(int refnum, Proxy proxy) {
    }

    public static void incGoRef(int refnum, Proxy proxy) {
    }
}
