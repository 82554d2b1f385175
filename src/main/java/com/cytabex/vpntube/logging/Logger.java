package com.cytabex.vpntube.logging;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * Writes to the Android log under one tag. Messages are String.format patterns; a Throwable given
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

    private void log(int priority, String message, Object... args) {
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
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, getTag(), text);
    }

    public void trace(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void verbose(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    public void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void warn(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void warning(String message, Object... args) {
        warn(message, args);
    }

    public void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }
}
