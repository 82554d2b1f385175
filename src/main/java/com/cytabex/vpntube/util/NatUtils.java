package com.cytabex.vpntube.util;

public final class NatUtils {
    static {
        // Loads the native library once, on first use of the class, so that closeFd can be called.
        System.loadLibrary("vpn-tube-lib");
    }

    /**
     * Closes a native file descriptor
     * @param descriptor unclosed descriptor to close
     */
    public static native void closeFd(int descriptor);
}
