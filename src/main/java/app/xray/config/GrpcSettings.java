/*
 * Serializable class with no fields; its static Companion is a SerialGroup34.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class GrpcSettings {
    public static final SerialGroup34 Companion = new SerialGroup34();
}
