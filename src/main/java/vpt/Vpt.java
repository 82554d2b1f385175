package vpt;

import go.Seq;

import mobile.ClientCallbacks;
import mobile.Mobile;

public abstract class Vpt {
    private Vpt() {
    }

    /**
     * Empty. Calling it only forces the static initialiser below to run.
     */
    public static void touch() {
    }

    // The Go side of this binding is the stand-in GoTunnel (stubs/vpt): a device that can't run here.
    private static void _init() { GoTunnel.init(); }

    public static String generateClientKey(String serverPublicKey) { return GoTunnel.generateClientKey(serverPublicKey); }

    public static void start(String configBase64, ClientCallbacks messenger) throws Exception { GoTunnel.start(configBase64, messenger); }

    public static void stop() { GoTunnel.stop(); }

    public static void notifyNetworkAvailable() { GoTunnel.notifyNetworkAvailable(); }

    public static void notifyNetworkLost() { GoTunnel.notifyNetworkLost(); }

    static {
        // Touching Seq and Mobile first runs their static initialisers before _init.
        Seq.touch();
        Mobile.touch();
        _init();
    }
}
