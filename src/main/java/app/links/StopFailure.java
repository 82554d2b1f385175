/*
 * One shared StopFailure, reached through INSTANCE instead of new objects.
 */
package app.links;

public final class StopFailure extends VpnFailure {
    public static final StopFailure INSTANCE = new StopFailure();
}
