/*
 * Returns the same AdBlockSerializer.INSTANCE on every call; nothing new is built.
 */
package ads.dto;

public final class AdTypeCompanion {
    public final ts.b_2 serializer() {
        return AdBlockSerializer.INSTANCE;
    }
}
