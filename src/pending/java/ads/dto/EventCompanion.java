/*
 * Returns the same AdProviderSerializer.INSTANCE on every call; nothing new is built.
 */
package ads.dto;

public final class EventCompanion {
    public final ts.b_2 serializer() {
        return AdProviderSerializer.INSTANCE;
    }
}
