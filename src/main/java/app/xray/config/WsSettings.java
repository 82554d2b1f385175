/*
 * Serializable class with no fields; its static Companion is a SerialGroup43.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class WsSettings {
    public static final SerialGroup43 Companion = new SerialGroup43();
}
