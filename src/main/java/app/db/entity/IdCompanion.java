package app.db.entity;

public final class IdCompanion {
    /**
     * Every call returns the same static FingerprintItemSerializer.INSTANCE; nothing is created.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return FingerprintItemSerializer.INSTANCE;
    }
}
