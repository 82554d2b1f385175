package com.cytabex.vpntube.logging;

/**
 * A class that names its own log tag. Screens name themselves by getScreenName, which is the tag
 * unless getLogTag is overridden.
 */
public interface HasLogger {
    default String getScreenName() {
        return getClass().getSimpleName();
    }

    default String getLogTag() {
        return getScreenName();
    }
}
