// Stands in for the Go mobile binding class of the Go package "mobile" (mobile.Mobile), which
// vpt.Vpt and mobile.ClientTunnelConfig touch to load it first; its library is the stand-in
// vpt.GoTunnel, which needs no loading.
package mobile;

public abstract class Mobile {
    private Mobile() {
    }

    public static void touch() {
    }
}
