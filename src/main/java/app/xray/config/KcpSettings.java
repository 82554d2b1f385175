/*
 * Serializable class with no fields; its static Companion is a SerialGroup06.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class KcpSettings {
    public static final SerialGroup06 Companion = new SerialGroup06();
}
