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

    private static native void _init();

    public static native String generateClientKey(String serverPublicKey);

    public static native void start(String configBase64, ClientCallbacks messenger) throws Exception;

    public static native void stop();

    public static native void notifyNetworkAvailable();

    public static native void notifyNetworkLost();

    static {
        // Touching Seq and Mobile first runs their static initialisers before _init.
        Seq.touch();
        Mobile.touch();
        _init();
    }
}
