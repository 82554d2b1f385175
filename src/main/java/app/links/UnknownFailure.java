/*
 * One shared UnknownFailure, reached through INSTANCE rather than new objects.
 */
package app.links;

public final class UnknownFailure extends VpnFailure {
    public static final UnknownFailure INSTANCE = new UnknownFailure();
}
