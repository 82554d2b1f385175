/*
 * Returns the same AdStatDTOSerializer.instance on every call; nothing new is built.
 */
package ads.dto;

public final class ConfigCompanion {
    public final ts.b_2 serializer() {
        return AdStatDTOSerializer.instance;
    }
}
