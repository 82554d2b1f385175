/*
 * Holds one optional logger in the shared INSTANCE. The static warn and debug methods forward
 * their message and arguments to it, and silently do nothing while the logger field is still null.
 */
package app.log;

import com.fyber.inneractive.sdk.ignite.k_2;

public final class Logger2 {
    public static final Logger2 INSTANCE = new Logger2();
    public k_2 logger;

    public static void warn(String message, Object... args) {
        // The field is read into a local once, so the null check and the call act on the same
        // reference.
        k_2 logger = INSTANCE.logger;
        if (logger != null) {
            logger.w(message, args);
        }
    }

    public static void debug(String message, Object... args) {
        k_2 logger = INSTANCE.logger;
        if (logger != null) {
            logger.d(message, args);
        }
    }
}
