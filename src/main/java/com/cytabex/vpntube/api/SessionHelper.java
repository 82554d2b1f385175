package com.cytabex.vpntube.api;

/** When the current connection session started; reset at each connect and disconnect. */
public final class SessionHelper {
    private static volatile long startedAt = System.currentTimeMillis();

    private SessionHelper() {
    }

    public static void reset() {
        startedAt = System.currentTimeMillis();
    }

    public static long getStartedAt() {
        return startedAt;
    }
}
