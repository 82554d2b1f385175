// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (Firebase Remote Config).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {

    /** What went wrong. */
    public enum Code {
        /**
         * This stub has only UNKNOWN, while Firebase's real Code enum also lists config-update
         * errors.
         */
        UNKNOWN
    }

    private final Code code;

    public FirebaseRemoteConfigException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
        this.code = Code.UNKNOWN;
    }

    public Code getCode() {
        return code;
    }
}
