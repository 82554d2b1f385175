package app.db.entity;

public final class DeviceInfoCompanion {
    /**
     * Every call returns the same static DeviceGuidSerializer.INSTANCE; nothing is created.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return DeviceGuidSerializer.INSTANCE;
    }
}
