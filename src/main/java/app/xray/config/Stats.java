/*
 * Serializable class with no fields; its static Companion is a SerialGroup09.
 */
package app.xray.config;

import kotlinx.serialization.Serializable;

@Serializable
public final class Stats {
    public static final SerialGroup09 Companion = new SerialGroup09();
}
