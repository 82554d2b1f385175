/*
 * Returns the same ConsentFailedDTOSerializer.INSTANCE on every call; nothing new is built.
 */
package ads.dto;

public final class SettingsCompanion {
    public final ts.b_2 serializer() {
        return ConsentFailedDTOSerializer.INSTANCE;
    }
}
