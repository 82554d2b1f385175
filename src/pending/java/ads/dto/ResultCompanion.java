/*
 * Returns the same AdsSettingsDTOSerializer.INSTANCE on every call; nothing new is built.
 */
package ads.dto;

public final class ResultCompanion {
    public final ts.b_2 serializer() {
        return AdsSettingsDTOSerializer.INSTANCE;
    }
}
