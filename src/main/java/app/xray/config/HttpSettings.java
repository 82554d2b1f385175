/*
 * Serializable class with no fields; its static Companion is a SerialGroup40.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class HttpSettings {
    public static final SerialGroup40 Companion = new SerialGroup40();
}
