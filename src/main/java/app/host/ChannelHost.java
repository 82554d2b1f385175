/*
 * Gives device-guid storage over a given SQLite connection. Reads use TaskDispatchFunction case 19
 * and deletes use case 20. Inserts go through a HostLambda built from this host with tag 1. The
 * injected DependencyContainer is held and returned by getDb.
 */
package app.host;

import androidx.sqlite.SQLiteConnection;
import app.db.entity.DeviceGuid;
import app.state.TaskDispatchFunction;
import di.DependencyContainer;

public final class ChannelHost {
    public final DependencyContainer service;
    public final HostLambda listener;

    public ChannelHost(final DependencyContainer service) {
        this.service = service;
        this.listener = new HostLambda(this, 1);
    }

    public DependencyContainer getDb() {
        return service;
    }

    /** The stored device guid, or null when there is none (TaskDispatchFunction case 19). */
    public DeviceGuid readGuid(SQLiteConnection connection) {
        return (DeviceGuid) new TaskDispatchFunction(19).invoke(connection);
    }

    public void insertGuid(SQLiteConnection connection, DeviceGuid guid) {
        listener.insert(connection, guid);
    }

    public static void deleteAll(SQLiteConnection connection) {
        // Static because it needs only the connection, not the host's container or lambda.
        new TaskDispatchFunction(20).invoke(connection);
    }
}
