package com.cytabex.vpntube.logging;

import app.logging.LogLevel;
import app.logging.Logger2;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * Writes through the app's shared logger (Logger2, with the writers and minimum level that App
 * sets) under one tag. Messages are String.format patterns; a Throwable given
 * as the last argument is logged with its stack trace and takes no part in the format.
 */
public final class Logger {
    private final HasLogger owner;
    private final String fixedTag;

    Logger(String tag, HasLogger owner) {
        this.fixedTag = tag;
        this.owner = owner;
    }

    /** The owner's tag is read at each call, as the owner may not be built yet when this is made. */
    public String getTag() {
        return owner != null ? owner.getLogTag() : fixedTag;
    }

    private void log(LogLevel level, String message, Object... args) {
        Throwable error = null;
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            error = (Throwable) args[args.length - 1];
            args = Arrays.copyOf(args, args.length - 1);
        }
        String text = message;
        if (args.length > 0) {
            try {
                text = String.format(message, args);
            } catch (IllegalFormatException e) {
                text = message + " " + Arrays.toString(args);
            }
        }
        Logger2.Companion.getShared().log(level, getTag(), text, error);
    }

    public void trace(String message, Object... args) {
        log(LogLevel.Verbose, message, args);
    }

    public void verbose(String message, Object... args) {
        log(LogLevel.Verbose, message, args);
    }

    public void debug(String message, Object... args) {
        log(LogLevel.Debug, message, args);
    }

    public void info(String message, Object... args) {
        log(LogLevel.Info, message, args);
    }

    public void warn(String message, Object... args) {
        log(LogLevel.Warn, message, args);
    }

    public void warning(String message, Object... args) {
        warn(message, args);
    }

    public void error(String message, Object... args) {
        log(LogLevel.Error, message, args);
    }
}
