/*
 * Serializable class with no fields; its static Companion is a SerialGroup23.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class SplithttpSettings {
    public static final SerialGroup23 Companion = new SerialGroup23();
}
