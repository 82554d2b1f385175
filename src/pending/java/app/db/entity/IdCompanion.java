package app.db.entity;

public final class IdCompanion {
    /**
     * Every call returns the same static FingerprintItemSerializer.instance; nothing is created.
     */
    public final ts.b_2 serializer() {
        return FingerprintItemSerializer.instance;
    }
}
