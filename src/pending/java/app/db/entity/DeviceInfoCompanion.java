package app.db.entity;

public final class DeviceInfoCompanion {
    /**
     * Every call returns the same static DeviceGuidSerializer.instance; nothing is created.
     */
    public final ts.b_2 serializer() {
        return DeviceGuidSerializer.instance;
    }
}
