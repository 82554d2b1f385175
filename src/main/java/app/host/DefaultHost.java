/*
 * Implements LitDao for log lines on a SQLite connection. Inserts go through a HostLambda created
 * with tag 3, and clearing runs TaskDispatchFunction case 22. getDb and getDatabase both return
 * the same injected DependencyContainer.
 */
package app.host;

import app.state.TaskDispatchFunction;

import androidx.sqlite.SQLiteConnection;
import app.db.entity.LogItem;
import di.DependencyContainer;

public final class DefaultHost implements LitDao {
    public final DependencyContainer service;
    public final HostLambda listener;

    public DefaultHost(final DependencyContainer service) {
        this.service = service;
        // Unlike the other hosts' lambdas, this one is created without a reference back to its
        // host.
        this.listener = new HostLambda(3);
    }

    public DependencyContainer getDb() {
        return service;
    }

    public DependencyContainer getDatabase() {
        return service;
    }

    public HostLambda getLogItemAdapter() {
        return listener;
    }

    /** Stores one log line. */
    public void insert(SQLiteConnection connection, LogItem item) {
        listener.insert(connection, item);
    }

    /** Deletes every stored log line. */
    public static void clear(SQLiteConnection connection) {
        new TaskDispatchFunction(22).invoke(connection);
    }
}
