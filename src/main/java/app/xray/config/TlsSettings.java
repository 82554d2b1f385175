/*
 * Serializable class with no fields; its static Companion is a SerialGroup37.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class TlsSettings {
    public static final SerialGroup37 Companion = new SerialGroup37();
}
