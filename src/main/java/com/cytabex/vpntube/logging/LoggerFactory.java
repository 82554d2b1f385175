package com.cytabex.vpntube.logging;

/** Makes loggers by tag, or for an object that names its own tag. */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag, null);
    }

    public static Logger getLogger(Object owner) {
        if (owner instanceof HasLogger) {
            return new Logger(null, (HasLogger) owner);
        }
        return new Logger(owner.getClass().getSimpleName(), null);
    }
}
