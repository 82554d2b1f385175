/*
 * One shared StartFailure, reached through INSTANCE instead of new objects.
 */
package app.links;

public final class StartFailure extends VpnFailure {
    public static final StartFailure INSTANCE = new StartFailure();
}
