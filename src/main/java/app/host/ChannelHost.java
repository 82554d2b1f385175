package app.host;

import androidx.sqlite.SQLiteConnection;
import app.db.entity.DeviceGuid;
import di.DependencyContainer;

public final class ChannelHost {
    public final DependencyContainer service;
    public final HostLambda listener;

    public ChannelHost(final DependencyContainer service) {
        this.service = service;
        // Passes itself as owner with index 1.
        this.listener = new HostLambda(this, 1);
    }

    public DependencyContainer getDb() {
        return service;
    }

    public DeviceGuid readGuid(SQLiteConnection connection) {
        return HostLambda.Companion.readGuid(connection);
    }

    public void insertGuid(SQLiteConnection connection, DeviceGuid guid) {
        listener.insert(connection, guid);
    }

    public static void deleteAll(SQLiteConnection connection) {
        HostLambda.Companion.execute(connection, "DELETE FROM guid");
    }
}
