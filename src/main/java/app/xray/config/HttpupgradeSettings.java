/*
 * Serializable class with no fields; its static Companion is a SerialGroup47.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class HttpupgradeSettings {
    public static final SerialGroup47 Companion = new SerialGroup47();
}
